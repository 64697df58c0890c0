/*
 * Binder proxy with a single call. It writes the wrapper, the AdRequestInfo parcelable and an int
 * mode in that order, sends them under code 1, and returns the strong binder read from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseProxy;

public final class RewardedVideoCreatorStub extends BaseProxy implements RewardedVideoCreator {
    public RewardedVideoCreatorStub(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdCreator");
    }

    @Override
    public final IBinder createRewardedVideoAd(IObjectWrapper wrapper, AdRequestInfo requestInfo, int mode) {
        Parcel obtainParcel = obtainParcel();
        ParcelCodec.writeInterface(obtainParcel, wrapper);
        ParcelCodec.writeParcelable(obtainParcel, requestInfo);
        obtainParcel.writeInt(mode);
        obtainParcel = transact(1, obtainParcel);
        // The binder is read before recycle because a recycled parcel can no longer be read.
        IBinder readStrongBinder = obtainParcel.readStrongBinder();
        obtainParcel.recycle();
        return readStrongBinder;
    }
}
