/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.client.BackgroundExecutor;

public final class zzdbi implements zzdak<Object> {
    public zzdbi(Object source, Context context, String name, BackgroundExecutor executor) {
    }
}
