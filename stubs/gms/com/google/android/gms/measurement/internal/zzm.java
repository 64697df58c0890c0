/* Stand-in for the Play services measurement app metadata (measurement is not rebuilt): a_4 is the
   identifier an upload needs. */
package com.google.android.gms.measurement.internal;

public final class zzm {
    public String a_4;
}
