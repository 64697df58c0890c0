/* Stand-in for the Play services measurement feature flag of filter-result resets (measurement is
   not rebuilt): on; the per-app config still decides. */
package com.google.android.gms.internal.measurement;

public final class zzmv {
    private zzmv() {
    }

    public static boolean zzb() {
        return true;
    }
}
