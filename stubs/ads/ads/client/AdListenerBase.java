/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzatc;

/** Receives every ad event. */
public abstract class AdListenerBase {
    public abstract void onAdClicked();

    public abstract void onAdClosed();

    public abstract void onAdFailedToLoad(int errorCode);

    public abstract void onAdErrorCode(int errorCode);

    public abstract void onAdClickUrl(String url);

    public abstract void onAdImpression();

    public abstract void onAdLeftApplication();

    public abstract void onAdLoaded();

    public abstract void onAdMetadata(AdPayload payload);

    public abstract void onAdOpened();

    public abstract void onAdMuted();

    public abstract void onAppEvent(String name, String info);

    public abstract void onCustomEvent(int code, String caller);

    public abstract void onErrorMessage(String message);

    public abstract void onNativeAdEvent(NativeAdHolder holder, String event);

    public abstract void onRewardItem(zzatc reward);

    public abstract void onVideoStart();

    public abstract void onVideoEnd();

    public abstract void onVideoPlay();

    public abstract void onVideoMetadata(EmptyBinderInterface metadata);

    public abstract void onVideoPause();

    public abstract void onExtrasReceived(Bundle extras);
}
