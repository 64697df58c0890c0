/*
 * Receiving side of the rewarded-ad callback Binder interface. zza passes each incoming
 * transaction to dispatchTransaction, which decodes it by code and calls the matching handler.
 * Code 1 means opened, 2 closed, 3 earned reward and 4 failed to show. Each handler forwards to
 * the wrapped RewardedAdCallback. Any other code returns false and writes nothing to the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import ipc.binder.BaseStub;

public final class RewardedAdCallbackStub extends BaseStub implements RewardedAdCallbackListener {
    /**
     * May be null, in which case every notification is dropped.
     */
    public final RewardedAdCallback callback;

    public RewardedAdCallbackStub(RewardedAdCallback callback) {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
        this.callback = callback;
    }

    /**
     * Returns true only for codes 1 to 4.
     */
    public final boolean dispatchTransaction(int transaction, Parcel parcel1, Parcel parcel2, int flags) {
        if (transaction != 1) {
            if (transaction != 2) {
                if (transaction != 3) {
                    if (transaction != 4) {
                        return false;
                    }
                    // Code 4 carries a single int: the failure code.
                    onRewardedAdFailedToShow(parcel1.readInt());
                } else {
                    // Code 3 carries a reward-item binder. A null binder is passed on as a null
                    // item.
                    IBinder readStrongBinder = parcel1.readStrongBinder();
                    RewardItem rewardItemInterface;
                    if (readStrongBinder == null) {
                        rewardItemInterface = null;
                    } else {
                        // A binder that lives in this process and already implements RewardItem is
                        // used directly. A remote binder is wrapped in a RewardItemProxy.
                        IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
                        if (queryLocalInterface instanceof RewardItem) {
                            rewardItemInterface = (RewardItem) queryLocalInterface;
                        } else {
                            rewardItemInterface = new RewardItemProxy(readStrongBinder);
                        }
                    }
                    onUserEarnedReward(rewardItemInterface);
                }
            } else {
                onRewardedAdClosed();
            }
        } else {
            onRewardedAdOpened();
        }
        // Each handled code writes the no-exception header after its handler has returned, because
        // the caller reads this header from the reply first.
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void onRewardedAdClosed() {
        RewardedAdCallback callback = this.callback;
        if (callback != null) {
            callback.onRewardedAdClosed();
        }
    }

    @Override
    public final void onRewardedAdFailedToShow(int i) {
        RewardedAdCallback callback = this.callback;
        if (callback != null) {
            callback.onRewardedAdFailedToShow(i);
        }
    }

    @Override
    public final void onRewardedAdOpened() {
        RewardedAdCallback callback = this.callback;
        if (callback != null) {
            callback.onRewardedAdOpened();
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        RewardedAdCallback callback = this.callback;
        if (callback != null) {
            // The item, even when null, is wrapped in a RewardedItemWrapper before it reaches the
            // public callback.
            callback.onUserEarnedReward(new RewardedItemWrapper(rewardItem));
        }
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Binder transactions arrive here and are decoded entirely by dispatchTransaction.
        return dispatchTransaction(i, parcel, parcel2, i2);
    }
}
