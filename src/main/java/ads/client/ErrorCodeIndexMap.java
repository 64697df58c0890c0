/*
 * Builds, once at class load, a table that turns a zzecd.zzf constant into a local index from 1 to
 * 7. The table is sized by the length of the array that zzecd.zzf.zzbff() returns.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzecd;

public final class ErrorCodeIndexMap {
    // Maps zzecd.zzf constants to local indices; constants missing at runtime are skipped.
    public static final int[] INDEX_MAP = new int[zzecd.zzf.zzbff().length];

    static {
        try {
            // The slot is the constant minus one, so a constant equal to 1 lands at index 0. Slots
            // for constants not listed here stay 0, which means no mapping.
            INDEX_MAP[zzecd.zzf.zzhye - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            INDEX_MAP[zzecd.zzf.zzhyf - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            INDEX_MAP[zzecd.zzf.zzhyd - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            INDEX_MAP[zzecd.zzf.zzhyg - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            INDEX_MAP[zzecd.zzf.zzhyh - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            INDEX_MAP[zzecd.zzf.zzhyb - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            INDEX_MAP[zzecd.zzf.zzhyc - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
