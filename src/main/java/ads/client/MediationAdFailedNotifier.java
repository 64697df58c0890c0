package ads.client;

import android.os.RemoteException;
import com.talretia.clmchat.Utils.AppUtils;

import com.google.ads.AdRequest;
import com.google.android.gms.internal.ads.zzams;

/**
 * Reports a load failure to the remote listener, converting the legacy error code.
 */
public final class MediationAdFailedNotifier implements Runnable {
    public final zzams listenerHolder;
    public final AdRequest.ErrorCode errorCode;

    public MediationAdFailedNotifier(final zzams listenerHolder, final AdRequest.ErrorCode errorCode) {
        this.listenerHolder = listenerHolder;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        try {
            zzams.zza(this.listenerHolder).onAdFailedToLoad(AppUtils.errorCodeOf(this.errorCode));
        } catch (final RemoteException ex) {
            AppUtils.logWarning("#007 Could not call remote method.", ex);
        }
    }
}
