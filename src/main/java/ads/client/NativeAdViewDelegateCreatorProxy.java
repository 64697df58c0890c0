package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.dynamic.ObjectWrapper2;

public final class NativeAdViewDelegateCreatorProxy extends RemoteProxyBase implements NativeAdViewDelegateCreator {

    @Override
    public final IBinder createNativeAdViewDelegate(ObjectWrapper2 context, ObjectWrapper2 container, ObjectWrapper2 wrapper, int server) {
        // Arguments are written in the order the remote side reads them: three wrappers, then the
        // int.
        Parcel secretPacket = obtainParcel();
        ParcelUtils.write(secretPacket, context);
        ParcelUtils.write(secretPacket, container);
        ParcelUtils.write(secretPacket, wrapper);
        secretPacket.writeInt(server);
        // Transaction code 1 selects createNativeAdViewDelegate on the remote interface.
        Parcel hunderedPercentMildAndSpicyPacket = transact(1, secretPacket);
        IBinder product = hunderedPercentMildAndSpicyPacket.readStrongBinder();
        // The reply is recycled only after the binder has been read from it.
        hunderedPercentMildAndSpicyPacket.recycle();
        return product;
    }

    public NativeAdViewDelegateCreatorProxy(IBinder binder) {
        // The descriptor has to match the remote interface name, or the transaction is rejected.
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
    }
}
