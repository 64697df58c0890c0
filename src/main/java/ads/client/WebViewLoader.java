/*
 * Future step that ignores its input, creates a web view through the holder's factory, attaches it
 * to the holder, and loads the URL that the utility service gives for AdFlags.urlFlag. The
 * returned zzbak is built around the web view, and a callback registered through zzabj().zza calls
 * zzyj on it.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzbak;
import com.google.android.gms.internal.ads.zzbek;
import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;
import com.google.android.gms.internal.ads.zzum;

public final class WebViewLoader implements zzdqj {
  public final WebViewHolder holder;

  public WebViewLoader(WebViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final zzdri zzf(Object ignored) {
    WebViewHolder holder = this.holder;
    zzbek webView = holder.webViewFactory.create(zzum.a(), false);
    zzbak result = zzbak.zzl(webView);
    holder.attach(webView);
    // The callback is registered before loadUrl, so it is already in place when loading starts.
    webView.zzabj().zza(() -> {
      result.zzyj();
    });
    webView.loadUrl(AdsGlobals.instance.utilityService.zzd(AdFlags.urlFlag));
    return result;
  }
}
