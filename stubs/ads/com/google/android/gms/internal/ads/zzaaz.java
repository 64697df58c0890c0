/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

/** A named flag with its default. */
public final class zzaaz<T> {
    public static zzaaz<Boolean> zzf(String name, boolean defaultValue) {
        return new zzaaz<>();
    }
}
