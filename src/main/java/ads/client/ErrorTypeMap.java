/*
 * Builds a lookup table from the 1-based int constants of zzecd.zzf to the case numbers 1 to 7.
 * Any constant not listed below keeps the default slot value 0.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzecd;

public final class ErrorTypeMap {
    public ErrorTypeMap()
    {
    }

    /**
     * There is one slot per entry of zzbff(), and a constant c lands at index c - 1.
     */
    public static final int[] ordinalMap = new int[zzecd.zzf.zzbff().length];
    static {
        // Each store is wrapped so that a constant missing at run time raises NoSuchFieldError.
        // That error is swallowed and leaves the slot at 0 instead of failing class
        // initialization.
        try {
            ordinalMap[zzecd.zzf.zzhye - 1] = 1;
        } catch (NoSuchFieldError ignored) {}

        try {
            ordinalMap[zzecd.zzf.zzhyf - 1] = 2;
        } catch (NoSuchFieldError ignored) {}

        try {
            // For example, if zzhyd were 3, slot 2 would hold case number 3.
            ordinalMap[zzecd.zzf.zzhyd - 1] = 3;
        } catch (NoSuchFieldError ignored) {}

        try {
            ordinalMap[zzecd.zzf.zzhyg - 1] = 4;
        } catch (NoSuchFieldError ignored) {}

        try {
            ordinalMap[zzecd.zzf.zzhyh - 1] = 5;
        } catch (NoSuchFieldError ignored) {}

        try {
            ordinalMap[zzecd.zzf.zzhyb - 1] = 6;
        } catch (NoSuchFieldError ignored) {}

        try {
            ordinalMap[zzecd.zzf.zzhyc - 1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
