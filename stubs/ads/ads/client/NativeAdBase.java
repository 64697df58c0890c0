/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class NativeAdBase {
    public abstract void unregisterNativeAd();

    public abstract void recordImpression(IObjectWrapper view);

    public abstract void recordClick(IObjectWrapper view);
}
