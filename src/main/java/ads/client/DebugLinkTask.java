package ads.client;

import android.content.Context;
import com.talretia.clmchat.Utils.AppUtils;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzq;

/**
 * Validates a debug link and then either confirms it to the user or shows a link error.
 */
public final class DebugLinkTask implements Runnable {
    public final DebugSignalParams params;

    public DebugLinkTask(DebugSignalParams params) {
        this.params = params;
    }

    @Override
    public final void run() {
        DebugSignalParams debugParams = this.params;
        DebugSignalManager DeviceDebug_DebugGetSignals = zzq.zzlg();
        Context context = debugParams.context;
        String adUnitId = debugParams.adUnitId;
        String linkCode = debugParams.linkCode;
        String debugId = debugParams.debugId;
        boolean isInDebugMode = DeviceDebug_DebugGetSignals.isInDebugMode();
        if (DeviceDebug_DebugGetSignals.isLinkValid(context, adUnitId, linkCode)) {
            // A link request is sent only outside debug mode and only when a debug id is present.
            if (!(isInDebugMode || TextUtils.isEmpty(debugId))) {
                DeviceDebug_DebugGetSignals.sendLinkRequest(context, linkCode, debugId, adUnitId);
            }
            // The success message is shown even when no request was sent.
            AppUtils.logInfo("Device is linked for debug signals.");
            DeviceDebug_DebugGetSignals.showMessage(context, "The device is successfully linked for troubleshooting.", false, true);
            return;
        }
        DeviceDebug_DebugGetSignals.showLinkError(context, adUnitId, linkCode);
    }
}
