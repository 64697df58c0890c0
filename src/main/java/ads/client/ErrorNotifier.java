/*
 * Runnable that, when run, sends a stored ad-request error code to the listener's remote
 * onAdFailedToLoad. AppUtils.errorCodeOf translates the code first. A RemoteException from that
 * call is logged as a warning and does not escape run().
 */
package ads.client;

import android.os.RemoteException;
import com.talretia.clmchat.Utils.AppUtils;

import com.google.ads.AdRequest;
import com.google.android.gms.internal.ads.zzams;

public final class ErrorNotifier implements Runnable {
    public final zzams listener;
    public final AdRequest.ErrorCode errorCode;
    public ErrorNotifier(zzams listener, AdRequest.ErrorCode adErrorCode) {
        this.listener = listener;
        this.errorCode = adErrorCode;
    }

    @Override
    public final void run() {
        try {
            zzams.zza(this.listener).onAdFailedToLoad(AppUtils.errorCodeOf(this.errorCode));
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }
    }
}
