/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbek;

/** The renderer of a loaded ad. */
public interface RendererHost {
    Bundle getMetadata();

    AdLoaderHolder getAdLoaderHolder();

    interface AdLoaderHolder {
        void attachAd(zzbek webView, boolean replace);
    }
}
