/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzaci;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzuj;
import com.google.android.gms.internal.ads.zzum;

import java.util.List;

/** A mediation adapter, driven over binder. */
public interface MediationAdapter extends IInterface {
    void initialize(IObjectWrapper context, zzum adSize, zzuj request, String parameter, MediationAdapterListener listener);

    IObjectWrapper getView();

    void requestInterstitialAd(IObjectWrapper context, zzuj request, String parameter, MediationAdapterListener listener);

    void showInterstitial();

    void destroy();

    void requestBannerAd(IObjectWrapper context, zzum adSize, zzuj request, String parameter, String extra, MediationAdapterListener listener);

    void requestRewardedAd(IObjectWrapper context, zzuj request, String parameter, String extra, MediationAdapterListener listener);

    void pause();

    void resume();

    void requestAdWithListener(IObjectWrapper context, zzuj request, String parameter, RewardedVideoAdListener listener, String extra);

    void setAdRequest(zzuj request, String parameter);

    void showVideo();

    boolean isInitialized();

    void requestNativeAd(IObjectWrapper context, zzuj request, String parameter, String extra, MediationAdapterListener listener,
                         zzaci options, List<String> formats);

    NativeAdapterHolder getNativeAdapter();

    NativeAdViewContent getNativeAdView();

    Bundle getAdapterInfo();

    Bundle getInterstitialAdapterInfo();

    Bundle getRewardedAdapterInfo();

    void loadAd(zzuj request, String parameter, String extra);

    void setContext(IObjectWrapper context);

    boolean isReady();

    void initializeWithListener(IObjectWrapper context, RewardedVideoAdListener listener, List<String> parameters);

    NativeAdHolder getNativeAdHolder();

    void setImmersiveMode(boolean immersive);

    VideoControllerApi getVideoController();

    AdapterListenerHolder getListenerHolder();

    void loadBanner(IObjectWrapper context, zzuj request, String parameter, MediationAdapterListener listener);

    void setViewContext(IObjectWrapper context);

    void initializeWithRenderers(IObjectWrapper context, IInterface callback, List<zzahk> configurations);

    void requestAppOpenAd(IObjectWrapper context, zzuj request, String parameter, MediationAdapterListener listener);

    zzaoj getResponseInfo();

    zzaoj getSdkInfo();
}
