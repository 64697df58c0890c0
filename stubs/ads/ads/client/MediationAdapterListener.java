/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

/** Hears a mediation adapter's ad events. */
public interface MediationAdapterListener extends IInterface {
    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdClosed() throws RemoteException;
}
