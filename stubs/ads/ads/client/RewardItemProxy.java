/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.IBinder;

import ipc.binder.BaseProxy;

/** A remote reward item; the reward service is not present, so it holds no reward. */
public final class RewardItemProxy extends BaseProxy implements RewardItem {
    public RewardItemProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
    }

    @Override
    public int getAmount() {
        return 0;
    }

    @Override
    public String getType() {
        return null;
    }
}
