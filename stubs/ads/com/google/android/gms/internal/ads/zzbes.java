/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.client.AdConfig;
import ads.client.ViewportParams;
import ads.client.WebViewExtras;

/** Creates ad web views; none can be created here. */
public final class zzbes {
    public static zzbek zza(Context context, ViewportParams viewport, String name, boolean a, boolean b, AdConfig config,
                            zzazz versionInfo, Object c, Object d, com.google.android.gms.ads.internal.zza delegate,
                            WebViewExtras extras, Object e, boolean f) {
        return null;
    }
}
