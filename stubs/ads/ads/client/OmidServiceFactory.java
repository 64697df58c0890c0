/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

public final class OmidServiceFactory {
    /** The service behind the binder: the local one, or a proxy to it. */
    public static OmidService create(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.omid.IOmid");
        if (local instanceof OmidService) {
            return (OmidService) local;
        }
        return new OmidServiceStub(binder);
    }
}
