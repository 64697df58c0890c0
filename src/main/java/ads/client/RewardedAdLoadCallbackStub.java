/*
 * Binder stub that receives rewarded-ad load results from the remote side and forwards them to a
 * RewardedAdLoadCallback. Each forward is skipped when the callback is null.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import ipc.binder.BaseStub;

public final class RewardedAdLoadCallbackStub extends BaseStub implements RewardedAdLoadListener {
    public final RewardedAdLoadCallback callback;

    public RewardedAdLoadCallbackStub(RewardedAdLoadCallback callback) {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
        this.callback = callback;
    }

    @Override
    public final void onRewardedAdLoaded() {
        if (this.callback != null) {
            this.callback.onRewardedAdLoaded();
        }
    }

    @Override
    public final void onRewardedAdFailedToLoad(int i) {
        if (this.callback != null) {
            this.callback.onRewardedAdFailedToLoad(i);
        }
    }

    /**
     * Code 1 means loaded. Code 2 means failed, with the error code read as an int from data. Any
     * other code returns false without touching reply.
     */
    @Override
    public final boolean dispatchTransaction(int adCallback, Parcel data, Parcel reply, int callbackType) {
        switch (adCallback) {
            case 1:
                onRewardedAdLoaded();
                break;
            case 2:
                onRewardedAdFailedToLoad(data.readInt());
                break;
            default:
                return false;
        }
        // Written only after a handled code, so the reply reports success before true is returned.
        reply.writeNoException();
        return true;
    }
}
