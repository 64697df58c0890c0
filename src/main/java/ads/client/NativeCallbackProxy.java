/*
 * Binder proxy for the INativeCallback interface: onPayload sends a parcelable under code 1 and
 * onError a string under code 2.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseProxy;

public final class NativeCallbackProxy extends BaseProxy implements SignalListener {
	public NativeCallbackProxy(IBinder binder) {
		super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
	}

	@Override
	public final void onPayload(AdapterListenerHolder payload) {
		Parcel data = obtainParcel();
		ParcelCodec.writeParcelable(data, payload);
		// No value is read back, so the reply is recycled right away.
		transact(1, data).recycle();
	}

	@Override
	public final void onError(String payload) {
		Parcel data = obtainParcel();
		data.writeString(payload);
		transact(2, data).recycle();
	}
}
