/*
 * Runnable that tells the listener reached through zzams.zza on the wrapped zzams instance that
 * the ad closed; a RemoteException from that call is logged as a warning and not rethrown.
 */
package ads.client;

import android.os.RemoteException;
import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzams;

/**
 * Notifies the listener that the ad was closed.
 */
public final class ClosedCallbackRunnable implements Runnable {
  public final zzams adapter;

    public ClosedCallbackRunnable(zzams adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
    try {
      zzams.zza(adapter).onAdClosed();
    } catch (RemoteException e) {
      AppUtils.logWarning("#007 Could not call remote method.", e);
    } 
  }
}
