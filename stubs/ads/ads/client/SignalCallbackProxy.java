/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import ipc.binder.BaseProxy;
import ipc.binder.ParcelCodec;

/** Sends signal results to a remote callback, with the codes {@link SignalCallbackStub} reads. */
public final class SignalCallbackProxy extends BaseProxy implements SignalCallback {
    public SignalCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.signals.ISignalCallback");
    }

    @Override
    public void onSuccess(String queryTokenId, String queryValue) {
        Parcel data = obtainParcel();
        data.writeString(queryTokenId);
        data.writeString(queryValue);
        transact(1, data).recycle();
    }

    @Override
    public void onError(String queryTokenId) {
        Parcel data = obtainParcel();
        data.writeString(queryTokenId);
        transact(2, data).recycle();
    }

    @Override
    public void zza(String queryTokenId, String queryValue, Bundle extras) {
        Parcel data = obtainParcel();
        data.writeString(queryTokenId);
        data.writeString(queryValue);
        ParcelCodec.writeParcelable(data, extras);
        transact(3, data).recycle();
    }
}
