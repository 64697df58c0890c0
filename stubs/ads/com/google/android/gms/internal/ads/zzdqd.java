/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

/** A future made of several inputs. */
public final class zzdqd<V> extends zzbaj<V> {
    public static void zza(zzdqd<?> future, int index, zzdri<?> input) {
    }

    public static void zza(zzdqd<?> future, zzdot inputs) {
    }

    public static void zzb(zzdqd<?> future, zzdot inputs) {
    }
}
