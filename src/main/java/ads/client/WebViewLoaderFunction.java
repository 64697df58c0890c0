/*
 * zzdqj function that ignores its input and creates a zzbek web view through zzbes.zza. The view
 * gets an empty viewport plus the stored context, ad config, client info and delegate, and then
 * loads the stored url. It returns a zzbak future built around the view, and a FutureLoadListener
 * holding that future is registered on the view's zzabj().
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzazz;
import com.google.android.gms.internal.ads.zzbak;
import com.google.android.gms.internal.ads.zzbek;
import com.google.android.gms.internal.ads.zzbes;
import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;

public final class WebViewLoaderFunction implements zzdqj {
    public final String url;
    public final Context context;
    public final zza internalDelegate;
    public final zzazz clientInfo;
    public final AdConfig adConfig;

    public WebViewLoaderFunction(Context context, AdConfig adConfig, zzazz clientInfo, zza internalDelegate, String url) {
        this.context = context;
        this.adConfig = adConfig;
        this.clientInfo = clientInfo;
        this.internalDelegate = internalDelegate;
        this.url = url;
    }

    @Override
    public final zzdri zzf(Object obj) {
        // Called only for its effect; the result is discarded.
        zzq.zzkx();
        zzbek webView = zzbes.zza(this.context, ViewportParams.empty(), "", false, false, this.adConfig, this.clientInfo, null, null, this.internalDelegate, new WebViewExtras(), null, false);
        zzbak future = zzbak.zzl(webView);
        // Registering before loadUrl puts the listener in place before the load can produce any
        // event.
        webView.zzabj().zza(new FutureLoadListener(future));
        webView.loadUrl(this.url);
        return future;
    }
}
