/*
 * Receives native-ad callbacks over binder under the INativeCallback descriptor. The dispatch
 * method reads the incoming parcel and routes it to the payload or error handler. A payload is
 * handed to the owner through zzcpu.zza and is then reported as loaded to the delegate. An error
 * message goes to the delegate's a call with code 0.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzcnl;
import com.google.android.gms.internal.ads.zzcpu;
import ipc.binder.BaseStub;

public final class NativeCallbackStub extends BaseStub implements SignalListener {
    public final zzcpu owner;
    public zzcnl<AdapterWrapper, NativeAdAdapter> callbackDelegate;

    public NativeCallbackStub(zzcpu owner, zzcnl callbackDelegate, NativeCallbackWrapper nativeCallbackWrapper) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
        this.owner = owner;
        this.callbackDelegate = callbackDelegate;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel src, Parcel dest, int flags) {
        // Code 1 carries a callback binder, code 2 an error message.
        if (code == 1) {
            onPayload(ParcelableAdCallback.asInterface(src.readStrongBinder()));
        } else if (code != 2) {
            // Unknown codes return false without writing a reply.
            return false;
        } else {
            onError(src.readString());
        }
        // The no-exception marker is written only after the handler returns, so the caller reads
        // success.
        dest.writeNoException();
        return true;
    }

    @Override
    public final void onError(String string) {
        this.callbackDelegate.zzgel.a(0, string);
    }

    @Override
    public final void onPayload(AdapterListenerHolder nativeAdapterListener) {
        // The owner receives the listener before the delegate is told the ad loaded.
        zzcpu.zza(this.owner, nativeAdapterListener);
        this.callbackDelegate.zzgel.onAdLoaded();
    }
}
