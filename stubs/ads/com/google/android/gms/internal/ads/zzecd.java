/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

/** A protocol message. */
public abstract class zzecd {
    /** The numbers of the message operations. */
    public static final class zzf {
        public static final int zzhyb = 1;
        public static final int zzhyc = 2;
        public static final int zzhyd = 3;
        public static final int zzhye = 4;
        public static final int zzhyf = 5;
        public static final int zzhyg = 6;
        public static final int zzhyh = 7;

        public static int[] zzbff() {
            return new int[]{zzhyb, zzhyc, zzhyd, zzhye, zzhyf, zzhyg, zzhyh};
        }
    }
}
