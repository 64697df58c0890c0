/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import ads.client.AdapterListenerHolder;

public final class zzcpu {
    private AdapterListenerHolder listenerHolder;

    public static void zza(zzcpu owner, AdapterListenerHolder listenerHolder) {
        owner.listenerHolder = listenerHolder;
    }
}
