/*
 * When run, reports a failed ad load to the holder's listener with error code 1, and logs a
 * warning if that remote call throws.
 */
package ads.client;

import android.os.RemoteException;
import com.talretia.clmchat.Utils.AppUtils;

public final class AdFailedNotifier implements Runnable {
    public final AdHolder owner;

    public AdFailedNotifier(AdHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void run() {
        // With no listener set, the run does nothing and logs nothing.
        if (this.owner.listener != null) {
            try {
                this.owner.listener.onAdFailedToLoad(1);
            } catch (RemoteException e) {
                AppUtils.logWarning("Could not notify onAdFailedToLoad event.", e);
            }
        }
    }
}
