/*
 * Task that calls onAdClosed on the listener returned by zzams.zza for the owner. If that binder
 * call throws RemoteException, it logs a warning instead of letting the exception escape.
 */
package ads.client;

import android.os.RemoteException;
import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzams;

public final class AppMeasurementService implements Runnable {
    public final zzams owner;

    public AppMeasurementService(zzams owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            zzams.zza(this.owner).onAdClosed();
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }
    }
}
