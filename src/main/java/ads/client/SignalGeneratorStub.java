/*
 * A server-side binder stub for the signal generator interface. It reads each transaction's
 * arguments from the request parcel in a fixed order, calls the matching abstract method, then
 * writes the no-exception header and any result to the reply. Codes 1 to 7 go to generateSignals,
 * initialize, combine, process, loadSignals, reportSignals and submitConfig. Any other code
 * returns false without writing a reply.
 */
package ads.client;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzaqh;
import com.google.android.gms.internal.ads.zzavt;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseStub;

public abstract class SignalGeneratorStub extends BaseStub implements SignalGenerator {
    public SignalGeneratorStub() {
        super("com.google.android.gms.ads.internal.signals.ISignalGenerator");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (i) {
            case 1: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                zzavt request = ParcelCodec.readParcelable(parcel, zzavt.CREATOR);
                // The callback binder may be null, and then generateSignals receives a null
                // callback.
                IBinder binder = parcel.readStrongBinder();
                SignalCallback callback;
                if (binder == null) {
                    callback = null;
                } else {
                    // A binder from the same process gives its local object directly. A remote
                    // binder is wrapped in SignalCallbackProxy, so calls on it go out as
                    // transactions.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalCallback");
                    callback = localInterface instanceof SignalCallback ? (SignalCallback) localInterface : new SignalCallbackProxy(binder);
                }
                generateSignals(wrapper, request, callback);
                parcel2.writeNoException();
                break;
            }
            case 2:
                initialize(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                break;
            case 3:
                // Java evaluates arguments left to right, so the first binder read becomes
                // combine's first argument; the caller must write them in that order.
                IObjectWrapper combined = combine(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                // The result follows writeNoException, so the caller reads the status before the
                // wrapper.
                ParcelCodec.writeInterface(parcel2, combined);
                break;
            case 4:
                IObjectWrapper processed = process(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                ParcelCodec.writeInterface(parcel2, processed);
                break;
            case 5:
                // Reads a typed Uri list, then a wrapper binder, then a callback binder; the
                // sender must write them in exactly this sequence.
                loadSignals(parcel.createTypedArrayList(Uri.CREATOR), IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), UriCallbackStub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                break;
            case 6:
                reportSignals(parcel.createTypedArrayList(Uri.CREATOR), IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), UriCallbackStub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                break;
            case 7:
                // The config object is the only argument and there is no reply payload beyond the
                // header.
                submitConfig(ParcelCodec.readParcelable(parcel, zzaqh.CREATOR));
                parcel2.writeNoException();
                break;
            default:
                return false;
        }
        return true;
    }
}
