/*
 * Android binder interface for a remote ad loader. Callers load an ad from request parameters and
 * a RewardedAdLoadListener, either directly or through the async variant, and show it in a wrapped
 * window. Its other calls report state: a metadata bundle, a loaded flag, the mediation adapter
 * class name, the loader and a response stream. It also takes ad options and registers the event,
 * ad and error listeners.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.internal.ads.zzaua;
import com.google.android.gms.internal.ads.zzuj;

public interface AdLoaderBinder extends IInterface
{
    void loadAd(final zzuj adParams, final RewardedAdLoadListener listener);

    void loadAdAsync(final zzuj adParams, final RewardedAdLoadListener listener);

    void show(final IObjectWrapper windowWrapper);

    Bundle getAdMetadata();

    boolean isLoaded();

    String getMediationAdapterClassName();

    AdLoader getLoader();

    void setAdOptions(final zzaua options);

    void setRewardedAdListener(final OnEventCallback callback);

    void setAdListener(final AdListener listener);

    void setAdErrorListener(final AdErrorListener listener);

    void setImmersiveMode(final IObjectWrapper modeWrapper, final boolean mode);

    void setAppEventCallback(final RemoteAdMetadataListener appEventListener);

    AdResponseStream getAdResponseStream();
}
