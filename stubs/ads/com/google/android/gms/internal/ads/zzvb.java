/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.client.RequestProcessor;

/** Creates the ad manager of a search banner; the same as {@link zzux}'s. */
public final class zzvb extends zzux {
    public zzvb(RequestProcessor processor, Context context, zzum adSize, String adUnitId) {
        super(processor, context, adSize, adUnitId, null);
    }
}
