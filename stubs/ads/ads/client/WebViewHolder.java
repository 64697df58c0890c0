/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import com.google.android.gms.internal.ads.zzbek;
import com.google.android.gms.internal.ads.zzum;

/** Holds the web view a signal page loads in. */
public final class WebViewHolder {
    public WebViewFactory webViewFactory;
    private zzbek webView;

    public void attach(zzbek webView) {
        this.webView = webView;
    }

    public interface WebViewFactory {
        zzbek create(zzum adSize, boolean visible);
    }
}
