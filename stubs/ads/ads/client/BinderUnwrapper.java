/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzatc;

/** Hears a mediated rewarded video's events. */
public abstract class BinderUnwrapper {
    /** The rewarded video listener behind a binder; null for null. */
    public static RewardedVideoAdListener unwrap(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
        if (local instanceof RewardedVideoAdListener) {
            return (RewardedVideoAdListener) local;
        }
        return new RewardedVideoListenerProxy(binder);
    }

    public abstract void onAdLoaded(IObjectWrapper ad);

    public abstract void onAdOpened(IObjectWrapper ad);

    public abstract void onClicked(IObjectWrapper ad);

    public abstract void onEventCode(IObjectWrapper ad, int code);

    public abstract void onErrorCode(IObjectWrapper ad, int code);

    public abstract void onLeftApplication(IObjectWrapper ad);

    public abstract void onRewardFinished(IObjectWrapper ad);

    public abstract void onRewardReceived(IObjectWrapper ad, zzatc reward);

    public abstract void onVideoCompleted(IObjectWrapper ad);

    public abstract void onVideoPaused(IObjectWrapper ad);

    public abstract void onVideoStarted(IObjectWrapper ad);

    public abstract void zzb(Bundle extras);
}
