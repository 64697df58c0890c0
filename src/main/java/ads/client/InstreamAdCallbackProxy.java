/*
 * Binder proxy that forwards in-stream ad callbacks to a remote object. onStarted sends
 * transaction 1 with an empty parcel. onError sends transaction 2, which carries the int error
 * code.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import ipc.binder.BaseProxy;

public final class InstreamAdCallbackProxy extends BaseProxy implements InstreamAdCallbackListener {
    public InstreamAdCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.instream.client.IInstreamAdCallback");
    }

    @Override
    public final void onError(int i) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(i);
        transact(2, obtainParcel);
    }

    @Override
    public final void onStarted() {
        transact(1, obtainParcel());
    }
}
