/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.zzbek;

/** A shown ad: its web view, views and listener. */
public final class AdHolder {
    public zzbek adObject;
    public zzbek adView;
    public AdAttributes attributes;
    public Listener listener;
    public View viewA;
    public View viewB;
    public View viewC;

    public interface Listener {
        void onAdFailedToLoad(int errorCode) throws RemoteException;

        void onDestroyed();
    }
}
