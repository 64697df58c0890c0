/*
 * Client-side Binder proxy for the remote ad-manager creator interface. createAdView writes its
 * six arguments into a parcel in a fixed order and sends transaction code 2 through BaseProxy. It
 * then returns the binder that the remote side writes into the reply. The write order and the code
 * must match what the remote stub reads.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzum;

import com.google.android.gms.dynamic.IObjectWrapper;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseProxy;

public final class AdManagerCreatorProxy extends BaseProxy implements RemoteViewFactory {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    @Override
    public final IBinder createAdView(IObjectWrapper objectWrapper2, zzum config, String str, AdRequestInfo adRequestInfo, int i, int i2) {
        Parcel obtainParcel = obtainParcel();
        ParcelCodec.writeInterface(obtainParcel, objectWrapper2);
        ParcelCodec.writeParcelable(obtainParcel, config);
        obtainParcel.writeString(str);
        ParcelCodec.writeParcelable(obtainParcel, adRequestInfo);
        obtainParcel.writeInt(i);
        obtainParcel.writeInt(i2);
        Parcel transactForReply = transact(2, obtainParcel);
        IBinder readStrongBinder = transactForReply.readStrongBinder();
        // The binder is read before the reply parcel is recycled, because a recycled parcel can be
        // reused.
        transactForReply.recycle();
        return readStrongBinder;
    }
}
