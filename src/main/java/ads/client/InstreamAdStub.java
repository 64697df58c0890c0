/*
 * Server-side binder stub for an instream ad: dispatchTransaction decodes the incoming transaction
 * code, calls the matching abstract method that a subclass implements, and writes the reply. Codes
 * 3 and 7 reply with an interface, codes 4 and 6 reply with no data, and code 5 attaches a
 * callback. Any other code returns false, which reports it as not handled.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseStub;

public abstract class InstreamAdStub extends BaseStub implements InstreamAdApi {
    @Override
    public final boolean dispatchTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 7: {
                final NativeImage nativeImage = this.getNativeImage();
                // The status header from writeNoException has to come before the result so that
                // the caller reads it first.
                parcel2.writeNoException();
                ParcelCodec.writeInterface(parcel2, nativeImage);
                return true;
            }
            case 6: {
                this.setContext(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            }
            case 5: {
                final IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                // Arguments are read in the order the caller wrote them: the wrapper first, then
                // the callback binder.
                final IBinder strongBinder = parcel.readStrongBinder();
                InstreamAdCallback attachCallback;
                // A null callback binder is passed on as a null callback and is not wrapped.
                if (strongBinder == null) {
                    attachCallback = null;
                }
                else {
                    // A same-process callback is used directly, and a remote one gets a proxy that
                    // forwards calls over binder.
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.instream.client.IInstreamAdCallback");
                    if (queryLocalInterface instanceof InstreamAdCallback) {
                        attachCallback = (InstreamAdCallback)queryLocalInterface;
                    }
                    else {
                        attachCallback = new InstreamAdCallbackProxy(strongBinder);
                    }
                }
                this.attachCallback(asInterface, attachCallback);
                parcel2.writeNoException();
                return true;
            }
            case 4: {
                this.destroy();
                parcel2.writeNoException();
                return true;
            }
            case 3: {
                final VideoControllerApi videoController = this.getVideoController();
                parcel2.writeNoException();
                ParcelCodec.writeInterface(parcel2, videoController);
                return true;
            }
        }
    }

    public InstreamAdStub() {
        super("com.google.android.gms.ads.internal.instream.client.IInstreamAd");
    }
}
