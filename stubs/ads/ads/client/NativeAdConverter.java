/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

/** The public form of a native ad; there are no native ads here. */
public final class NativeAdConverter {
    public static NativeCustomTemplateAd convert(NativeAdHolder holder) {
        return null;
    }
}
