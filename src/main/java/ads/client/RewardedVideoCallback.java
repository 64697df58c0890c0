/*
 * Binder callback interface for rewarded-video lifecycle events. Only the load-failure
 * notification, which carries an int code, declares RemoteException.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface RewardedVideoCallback extends IInterface {
    void onRewardItem(RewardItem rewardItem);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int i) throws RemoteException;

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoCompleted();

    void onRewardedVideoStarted();
}
