/*
 * Client-side binder proxy that sends asset-fetch requests to the remote service named by the
 * interface descriptor passed to BaseProxy.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzagm;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseProxy;

public final class HttpCacheServiceProxy extends BaseProxy implements HttpCacheService {
    public HttpCacheServiceProxy(IBinder impl) {
        super(impl, "com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheService");
    }

    @Override
    public final void fetchAsset(zzagm data, BaseAdInterface listener) throws RemoteException {
        Parcel p = obtainParcel();
        // data is written before listener; the remote side must read them in this same order.
        ParcelCodec.writeParcelable(p, data);
        ParcelCodec.writeInterface(p, listener);
        try {
            // Code 2 with flag 1 (FLAG_ONEWAY) and no reply parcel, so the call returns without
            // waiting and results can come back only through listener.
            remote.transact(2, p, null, 1);
        } finally {
            p.recycle();
        }
    }
}
