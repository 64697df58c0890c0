/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

public final class TypedBinderUnwrapper {
    /** The binder as an interface; null for null. */
    public static IInterface unwrap(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}
