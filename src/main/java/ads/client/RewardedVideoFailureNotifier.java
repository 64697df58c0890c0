/*
 * Runnable that reports a rewarded video load failure, with code 1, to the owner's callback if one
 * is set.
 */
package ads.client;

import android.os.RemoteException;
import com.talretia.clmchat.Utils.AppUtils;

public final class RewardedVideoFailureNotifier implements Runnable {
	public final RewardedVideoHolder owner;

	public RewardedVideoFailureNotifier(RewardedVideoHolder owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Read once into a local so the null check and the call use the same reference even if
		// owner.callback changes in between.
		RewardedVideoCallback callback = owner.callback;
		if (callback != null) {
			try {
				callback.onRewardedVideoAdFailedToLoad(1);
			} catch (RemoteException e) {
				// Remote failures are logged, not rethrown.
				AppUtils.logWarning("Could not notify onRewardedVideoAdFailedToLoad event.", e);
			}
		}
	}
}
