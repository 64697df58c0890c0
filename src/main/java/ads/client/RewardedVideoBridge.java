/*
 * Adapts BinderUnwrapper's rewarded-video events to four listeners. Clicks go to the ad listener.
 * Leaving the app and video completion go to the rewarded listener. Pause and start go to the
 * video listener. A finished reward and a received reward go to the reward handler. No method
 * reads the IObjectWrapper argument, and load, open, event-code, error-code and zzb(Bundle) events
 * are ignored.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzatc;
import com.google.android.gms.internal.ads.zzbqw;
import com.google.android.gms.internal.ads.zzbrx;
import com.google.android.gms.internal.ads.zzbsu;
import com.google.android.gms.internal.ads.zzbwd;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class RewardedVideoBridge extends BinderUnwrapper {
    public final zzbsu videoListener;
    public final zzbqw adListener;
    public final zzbrx rewardedListener;
    public final zzbwd rewardHandler;
    /**
     * The constructor does not check for null. A null listener throws NullPointerException only
     * when one of its events arrives.
     */
    public RewardedVideoBridge(zzbsu videoListener, zzbqw adListener, zzbrx rewardedListener, zzbwd rewardHandler) {
        this.videoListener = videoListener;
        this.adListener = adListener;
        this.rewardedListener = rewardedListener;
        this.rewardHandler = rewardHandler;
    }

    @Override
    public final void onAdLoaded(IObjectWrapper objectWrapper2) {
    }

    @Override
    public final void onAdOpened(IObjectWrapper objectWrapper2) {
    }

    @Override
    public final void onClicked(IObjectWrapper objectWrapper2) {
        this.adListener.onAdClicked();
    }

    @Override
    public final void onEventCode(IObjectWrapper objectWrapper2, int i) {
    }

    @Override
    public final void onErrorCode(IObjectWrapper objectWrapper2, int i) {
    }

    @Override
    public final void onLeftApplication(IObjectWrapper objectWrapper2) {
        this.rewardedListener.onAdLeftApplication();
    }

    @Override
    public final void onRewardFinished(IObjectWrapper objectWrapper2) {
        // A finished reward carries no data, so only zzsm is signalled.
        this.rewardHandler.zzsm();
    }

    @Override
    public final void onRewardReceived(IObjectWrapper objectWrapper2, zzatc reward) {
        // The zzatc reward is passed on unchanged.
        this.rewardHandler.zza(reward);
    }

    @Override
    public final void onVideoCompleted(IObjectWrapper objectWrapper2) {
        this.rewardedListener.onRewardedVideoCompleted();
    }

    @Override
    public final void onVideoPaused(IObjectWrapper objectWrapper2) {
        // Pause maps to zztz and start maps to zzua on the same video listener.
        this.videoListener.zztz();
    }

    @Override
    public final void onVideoStarted(IObjectWrapper objectWrapper2) {
        this.videoListener.zzua();
    }

    @Override
    public final void zzb(Bundle bundle) {
    }
}
