package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzum;

import ads.dynamic.ObjectWrapper2;

/**
 * Client-side binder proxy for the remote ad manager creator interface named in the constructor.
 */
public final class AdManagerCreatorProxy extends RemoteProxyBase implements RemoteViewFactory {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    @Override
    public final IBinder createAdView(ObjectWrapper2 objectWrapper2, zzum config, String str, AdRequestInfo adRequestInfo, int i, int i2) {
        // Arguments must be written in exactly this order because the remote side reads them
        // positionally.
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeValue(obtainParcel, objectWrapper2);
        ParcelUtils.writeValue(obtainParcel, config);
        obtainParcel.writeString(str);
        ParcelUtils.writeValue(obtainParcel, adRequestInfo);
        obtainParcel.writeInt(i);
        obtainParcel.writeInt(i2);
        // Transaction code 2 selects the create call; the reply parcel is recycled after reading
        // the returned binder.
        Parcel transactForReply = transactForReply(2, obtainParcel);
        IBinder readStrongBinder = transactForReply.readStrongBinder();
        transactForReply.recycle();
        return readStrongBinder;
    }
}
