package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.wrapper.ObjectWrapper;

/**
 * Client proxy for the remote rewarded video creator interface.
 */
public final class RewardedVideoCreatorStub extends RemoteProxyBase implements RewardedVideoCreator {
    public RewardedVideoCreatorStub(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdCreator");
    }

    @Override
    public final IBinder createRewardedVideoAd(ObjectWrapper wrapper, AdRequestInfo requestInfo, int mode) {
        // Argument write order must match the remote side's read order: wrapper, request info,
        // then mode.
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeObjectWrapper(obtainParcel, wrapper);
        ParcelUtils.writeParcelable(obtainParcel, requestInfo);
        obtainParcel.writeInt(mode);
        obtainParcel = transact(1, obtainParcel);
        IBinder readStrongBinder = obtainParcel.readStrongBinder();
        // The reply parcel is recycled only after the binder has been read from it.
        obtainParcel.recycle();
        return readStrongBinder;
    }
}
