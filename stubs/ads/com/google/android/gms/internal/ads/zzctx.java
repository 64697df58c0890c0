/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import ads.client.AdOptions;

/** Loads mediated ads; none load here. */
public final class zzctx<T> {
    public boolean isLoading() {
        return false;
    }

    public void zza(zzuj request, String adUnitId, AdOptions options, zzcts callback) {
    }
}
