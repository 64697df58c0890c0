/*
 * Binder stub for a paid-event listener. asInterface returns null for a null binder, the local
 * object when it is in the same process, or a proxy otherwise. dispatchTransaction handles only
 * code 1, decoding a zzuo with its CREATOR and passing it to onPaidEvent, and returns false for
 * other codes as unhandled.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzuo;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseStub;

public abstract class PaidEventListenerStub extends BaseStub implements AdErrorListener {
    public PaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    public static AdErrorListener asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        if (queryLocalInterface instanceof AdErrorListener) {
            return (AdErrorListener)queryLocalInterface;
        }
        return new PaidEventListenerProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) {
        if (n != 1) {
            return false;
        }
        this.onPaidEvent(ParcelCodec.readParcelable(parcel, zzuo.CREATOR));
        // The reply status is written only after the handler returns normally.
        parcel2.writeNoException();
        return true;
    }
}
