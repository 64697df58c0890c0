/*
 * Task that links the device for debug signals. It uses the context, ad unit id, link code and
 * debug id carried in DebugSignalParams, and leaves every check and message to the
 * DebugSignalManager returned by zzq.zzlg().
 */
package ads.client;

import android.content.Context;
import com.talretia.clmchat.Utils.AppUtils;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzq;

public final class DebugLinkTask implements Runnable {
    public final DebugSignalParams params;

    public DebugLinkTask(DebugSignalParams params) {
        this.params = params;
    }

    @Override
    public final void run() {
        DebugSignalParams debugParams = this.params;
        DebugSignalManager debugManager = zzq.zzlg();
        Context context = debugParams.context;
        String adUnitId = debugParams.adUnitId;
        String linkCode = debugParams.linkCode;
        String debugId = debugParams.debugId;
        boolean isInDebugMode = debugManager.isInDebugMode();
        if (debugManager.isLinkValid(context, adUnitId, linkCode)) {
            // The link request goes out only when the manager is not already in debug mode and a
            // debug id is present. Any valid link still ends with the success log and the success
            // message.
            if (!(isInDebugMode || TextUtils.isEmpty(debugId))) {
                debugManager.sendLinkRequest(context, linkCode, debugId, adUnitId);
            }
            AppUtils.logInfo("Device is linked for debug signals.");
            debugManager.showMessage(context, "The device is successfully linked for troubleshooting.", false, true);
            return;
        }
        // Reached only when isLinkValid rejects the context, ad unit id and link code.
        debugManager.showLinkError(context, adUnitId, linkCode);
    }
}
