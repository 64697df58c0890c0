/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.view.View;

import ads.client.AdAttributes;
import ads.client.AdViewDependencies;
import ads.client.AdViewTracker;

/** Builds the holder of a shown ad's views; nothing is shown here. */
public final class zzblq {
    public static Object zza(AdViewDependencies dependencies, View view, zzbek adObject, AdAttributes attributes,
                             View viewA, View viewB, View viewC, AdViewTracker tracker) {
        return null;
    }
}
