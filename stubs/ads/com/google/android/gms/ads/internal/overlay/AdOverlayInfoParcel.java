/* Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): only the members the app and ads.client call; no ad is ever fetched or shown, and a load ends with "no fill". */
package com.google.android.gms.ads.internal.overlay;

import ads.client.RendererEvents;
import com.google.android.gms.internal.ads.zzazz;
import com.google.android.gms.internal.ads.zzbek;

public final class AdOverlayInfoParcel {
    public AdOverlayInfoParcel(Object adClickListener, RendererEvents rendererEvents, Object overlayListener, zzbek webView,
                               int orientation, zzazz versionInfo, String placement, com.google.android.gms.ads.internal.zzg settings,
                               String url, String html) {
    }
}
