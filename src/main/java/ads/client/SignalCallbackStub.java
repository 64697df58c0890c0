/*
 * Receives binder calls for the signal callback interface and turns each one into a call on the
 * matching abstract callback method.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseStub;

public abstract class SignalCallbackStub extends BaseStub implements SignalCallback {
    public SignalCallbackStub() {
        super("com.google.android.gms.ads.internal.signals.ISignalCallback");
    }

    // Dispatches an incoming binder call to the callback method chosen by its transaction code.
    @Override
    public final boolean dispatchTransaction(int code, Parcel p, Parcel parcel, int resultCode) {
        // Code 1 reads two strings, code 2 one string, code 3 two strings and a Bundle; any other
        // code returns false without writing a reply.
        if (code == 1) {
            onSuccess(p.readString(), p.readString());
        } else if (code == 2) {
            onError(p.readString());
        } else if (code != 3) {
            return false;
        } else {
            onSuccessWithExtras(p.readString(), p.readString(), ParcelCodec.readParcelable(p, Bundle.CREATOR));
        }
        // Writing no exception to the reply marks a handled call as successful.
        parcel.writeNoException();
        return true;
    }
}
