/*
 * A client-side binder proxy for the rewarded video mediation listener interface. Each callback
 * writes its arguments into a parcel from obtainParcel and sends it with transact under a fixed
 * code. The receiving stub picks the callback by that code, so the numbers must stay as they are:
 * loaded 1, failed to load 2, clicked 3, closed 4, video started 5, left application 6, rewarded
 * 7, impression 8, failed to show 9, video completed 10, opened 11, zzb 12.
 */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzatc;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseProxy;

public final class RewardedVideoListenerProxy extends BaseProxy implements RewardedVideoAdListener {
    public RewardedVideoListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    @Override
    public final void onAdClicked(IObjectWrapper objectWrapper) throws RemoteException {
        // The IObjectWrapper is written as a binder interface, so the receiver can turn it back
        // into a wrapper with asInterface.
        Parcel parcel = obtainParcel();
        ParcelCodec.writeInterface(parcel, objectWrapper);
        transact(3, parcel);
    }

    @Override
    public final void onAdClosed(IObjectWrapper objectWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelCodec.writeInterface(parcel, objectWrapper);
        transact(4, parcel);
    }

    @Override
    public final void onAdFailedToLoad(IObjectWrapper objectWrapper, int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelCodec.writeInterface(parcel, objectWrapper);
        // The error code follows the wrapper, and the receiver must read them in this same order.
        parcel.writeInt(i);
        transact(2, parcel);
    }

    @Override
    public final void onAdFailedToShow(IObjectWrapper objectWrapper, int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelCodec.writeInterface(parcel, objectWrapper);
        parcel.writeInt(i);
        // The parcel layout matches onAdFailedToLoad; only code 9 instead of 2 tells the two
        // apart.
        transact(9, parcel);
    }

    @Override
    public final void onAdImpression(IObjectWrapper objectWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelCodec.writeInterface(parcel, objectWrapper);
        transact(8, parcel);
    }

    @Override
    public final void onAdLeftApplication(IObjectWrapper objectWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelCodec.writeInterface(parcel, objectWrapper);
        transact(6, parcel);
    }

    @Override
    public final void onAdLoaded(IObjectWrapper objectWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelCodec.writeInterface(parcel, objectWrapper);
        transact(1, parcel);
    }

    @Override
    public final void onAdOpened(IObjectWrapper objectWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelCodec.writeInterface(parcel, objectWrapper);
        // Code 11 is out of sequence with onAdClosed's 4. The code, not the order of the methods,
        // selects the callback on the other side.
        transact(11, parcel);
    }

    @Override
    public final void onRewarded(IObjectWrapper objectWrapper, zzatc zzatc) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelCodec.writeInterface(parcel, objectWrapper);
        // The reward item goes after the wrapper, and the stub's reads must follow the same order.
        ParcelCodec.writeParcelable(parcel, zzatc);
        transact(7, parcel);
    }

    @Override
    public final void onVideoCompleted(IObjectWrapper objectWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelCodec.writeInterface(parcel, objectWrapper);
        transact(10, parcel);
    }

    @Override
    public final void onVideoStarted(IObjectWrapper objectWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelCodec.writeInterface(parcel, objectWrapper);
        transact(5, parcel);
    }

    @Override
    public final void zzb(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The only call without a wrapper: the parcel carries just the Bundle.
        ParcelCodec.writeParcelable(parcel, bundle);
        transact(12, parcel);
    }
}
