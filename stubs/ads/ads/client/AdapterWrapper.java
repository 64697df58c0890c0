/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** A mediation adapter as the initializer drives it; no adapters exist here. */
public final class AdapterWrapper {
    public Delegate delegate;

    public void setAppMuted(boolean muted) {
    }

    public interface Delegate {
        void zzt(IObjectWrapper context) throws RemoteException;
    }
}
