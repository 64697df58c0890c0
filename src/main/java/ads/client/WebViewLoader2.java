package ads.client;

import com.google.android.gms.internal.ads.zzaiu;

public final class WebViewLoader2 implements Runnable {
    public final zzaiu webView;
    public final String html;
    public WebViewLoader2(zzaiu webView, String html) {
        this.webView = webView;
        this.html = html;
    }

    @Override
    public final void run() {
        zzaiu webView = this.webView;
        // Loads the HTML as data with an explicit UTF-8 encoding, so non-ASCII markup is decoded
        // correctly.
        zzaiu.zza(webView).loadData(this.html, "text/html", "UTF-8");
    }
}
