/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

/** A video view's host; no video plays here. */
public final class zzbav {
    public static zzbav zza(zzbav owner) {
        return owner;
    }

    public void onPaused() {
    }

    public void zzyr() {
    }

    public void zzys() {
    }
}
