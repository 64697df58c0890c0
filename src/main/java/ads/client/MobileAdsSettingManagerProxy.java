/*
 * Client-side binder proxy for the IMobileAdsSettingManager interface. Each method writes its
 * arguments into a parcel from obtainParcel and sends it with a fixed transaction code, and the
 * getters read their value from the reply parcel. The codes and the order of writes form the wire
 * contract, so they must match what the remote side expects for each call.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzaha;
import com.google.android.gms.internal.ads.zzyy;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;
import java.util.List;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseProxy;

public final class MobileAdsSettingManagerProxy extends BaseProxy implements MobileAdsSettingManager {
	public MobileAdsSettingManagerProxy(IBinder binder) {
		// Binder checks this descriptor on the remote side, so it must be the exact interface name
		// the service expects.
		super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
	}

	@Override
	public final void setAppVolume(float volume) {
		Parcel data = obtainParcel();
		data.writeFloat(volume);
		// Code 2 carries a single float; changing the write type would shift how the remote
		// decodes it.
		transact(2, data);
	}

	@Override
	public final void setPluginName(String pluginName) {
		Parcel data = obtainParcel();
		data.writeString(pluginName);
		transact(3, data);
	}

	@Override
	public final float getVolume() {
		// The value must be read before recycle, since a recycled parcel can be reused by other
		// code.
		Parcel parcel = transact(7, obtainParcel());
		float volume = parcel.readFloat();
		parcel.recycle();
		return volume;
	}

	@Override
	public final String getVersionString() {
		Parcel parcel = transact(9, obtainParcel());
		String version = parcel.readString();
		parcel.recycle();
		return version;
	}

	@Override
	public final void initialize() {
		transact(1, obtainParcel());
	}

	@Override
	public final boolean isMuted() {
		Parcel parcel = transact(8, obtainParcel());
		// Booleans go through ParcelCodec on both read and write, so this decoding matches the
		// encoding setAppMuted uses.
		boolean muted = ParcelCodec.readBoolean(parcel);
		parcel.recycle();
		return muted;
	}

	@Override
	public final void setAppMuted(boolean muted) {
		Parcel data = obtainParcel();
		ParcelCodec.writeBoolean(data, muted);
		transact(4, data);
	}

	@Override
	public final void setPluginNameWithCallback(String pluginName, IObjectWrapper callback) {
		Parcel data = obtainParcel();
		data.writeString(pluginName);
		// The string is written before the callback; the remote reads them in that order.
		ParcelCodec.writeInterface(data, callback);
		transact(6, data);
	}

	@Override
	public final void setAdRequestKey(String adRequestKey) {
		Parcel data = obtainParcel();
		data.writeString(adRequestKey);
		transact(10, data);
	}

	@Override
	public final void setAppIdentifier(IObjectWrapper context, String appIdentifier) {
		Parcel data = obtainParcel();
		// Here the wrapper comes before the string, the reverse of setPluginNameWithCallback, so
		// the order cannot be swapped.
		ParcelCodec.writeInterface(data, context);
		data.writeString(appIdentifier);
		transact(5, data);
	}

	@Override
	public final List<zzaha> getAdapterStatuses() {
		Parcel parcel = transact(13, obtainParcel());
		// createTypedArrayList rebuilds each element through zzaha.CREATOR and returns null if the
		// reply holds a null list.
		ArrayList<zzaha> statuses = parcel.createTypedArrayList(zzaha.CREATOR);
		parcel.recycle();
		return statuses;
	}

	@Override
	public final void setAdapterListener(AdRequestInfo listener) {
		Parcel data = obtainParcel();
		// Listeners are all written through ParcelCodec.writeParcelable, each under its own code:
		// 11, 12 and 14.
		ParcelCodec.writeParcelable(data, listener);
		transact(11, data);
	}

	@Override
	public final void setEventListener(AppEventListener listener) {
		Parcel data = obtainParcel();
		ParcelCodec.writeParcelable(data, listener);
		transact(12, data);
	}

	@Override
	public final void setRewardedListener(zzyy listener) {
		Parcel data = obtainParcel();
		ParcelCodec.writeParcelable(data, listener);
		transact(14, data);
	}
}
