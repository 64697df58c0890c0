/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

public final class ParcelableAdCallback {
    /** The adapter listener behind the binder if it lives in this process; there is no remote one. */
    public static AdapterListenerHolder asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.rtb.IAdapterListener");
        return local instanceof AdapterListenerHolder ? (AdapterListenerHolder) local : null;
    }
}
