/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

/** Reads settings; with no ad service to change them, each has its default. */
public final class zzzv {
    public <T> T zzd(zzzk<T> setting) {
        return setting.defaultValue;
    }
}
