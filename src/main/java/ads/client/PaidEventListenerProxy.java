/*
 * Binder proxy for the remote paid-event listener. onPaidEvent writes the event as a parcelable
 * and sends transaction code 1, without reading a reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzuo;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseProxy;

public final class PaidEventListenerProxy extends BaseProxy implements AdErrorListener {
    public PaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(zzuo event) {
        Parcel obtainParcel = obtainParcel();
        ParcelCodec.writeParcelable(obtainParcel, event);
        transact(1, obtainParcel);
    }
}
