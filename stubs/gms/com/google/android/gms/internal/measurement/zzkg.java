/* Stand-in for the Play services measurement feature flag of unique sequence timestamps
   (measurement is not rebuilt): on; the per-app config still decides. */
package com.google.android.gms.internal.measurement;

public final class zzkg {
    private zzkg() {
    }

    public static boolean zzb() {
        return true;
    }
}
