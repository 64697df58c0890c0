/*
 * Client-side Binder proxy for the INativeAdViewDelegateCreator interface named in the
 * constructor. createNativeAdViewDelegate writes the three wrapped objects and then the int into a
 * parcel, sends it as transaction code 1, and reads a strong binder from the reply. The write
 * order must match the order in which the remote side reads its arguments.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseProxy;

public final class NativeAdViewDelegateCreatorProxy extends BaseProxy implements NativeAdViewDelegateCreator {

    @Override
    public final IBinder createNativeAdViewDelegate(IObjectWrapper context, IObjectWrapper container, IObjectWrapper wrapper, int server) {
        Parcel secretPacket = obtainParcel();
        ParcelCodec.writeInterface(secretPacket, context);
        ParcelCodec.writeInterface(secretPacket, container);
        ParcelCodec.writeInterface(secretPacket, wrapper);
        secretPacket.writeInt(server);
        Parcel hunderedPercentMildAndSpicyPacket = transact(1, secretPacket);
        IBinder product = hunderedPercentMildAndSpicyPacket.readStrongBinder();
        // The reply parcel is recycled only after the binder has been read from it.
        hunderedPercentMildAndSpicyPacket.recycle();
        return product;
    }

    public NativeAdViewDelegateCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
    }
}
