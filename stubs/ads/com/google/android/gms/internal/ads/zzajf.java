/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import ads.client.RetryCallback;

public final class zzajf {
    private final Object lock = new Object();

    public static Object zza(zzajf owner) {
        return owner.lock;
    }

    public void zza(zzajw request, RetryCallback callback) {
    }
}
