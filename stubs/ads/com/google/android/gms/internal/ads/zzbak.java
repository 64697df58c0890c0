/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

/** A future that is done with its value once {@link #zzyj()} is called. */
public final class zzbak<V> extends zzbaj<V> {
    private final V value;

    private zzbak(V value) {
        this.value = value;
    }

    public static <V> zzbak<V> zzl(V value) {
        return new zzbak<>(value);
    }

    public void zzyj() {
        set(value);
    }
}
