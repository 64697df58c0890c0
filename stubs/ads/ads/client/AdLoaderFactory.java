/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import com.google.android.gms.internal.ads.zzbek;

/** Creates ad web views; none can be created here. */
public final class AdLoaderFactory {
    public zzbek createAdView(String adUnitId) throws OverlayException {
        throw new OverlayException("No ad web view can be created.");
    }
}
