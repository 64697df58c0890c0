/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.view.View;

import ads.client.AdHolder;

public final class zzblh {
    public static View zza(AdHolder holder) {
        return holder.adView.getView();
    }
}
