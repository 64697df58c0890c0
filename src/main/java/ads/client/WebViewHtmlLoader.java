package ads.client;

import com.google.android.gms.internal.ads.zzaiu;

public final class WebViewHtmlLoader implements Runnable {
    public final zzaiu webView;
    public final String html;
    public WebViewHtmlLoader(zzaiu webView, String html) {
        this.webView = webView;
        this.html = html;
    }

    @Override
    public final void run() {
        // Loads the HTML as data with an explicit UTF-8 encoding, so non-ASCII markup is decoded
        // correctly.
        zzaiu.zza(webView).loadData(this.html, "text/html", "UTF-8");
    }
}
