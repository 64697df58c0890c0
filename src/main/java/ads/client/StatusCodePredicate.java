/*
 * Singleton check that accepts an int exactly when zztf.zzx.zza.zzcq maps it to non-null.
 */
package ads.client;

import com.google.android.gms.internal.ads.zztf;

public final class StatusCodePredicate implements IntChecker {
    public static final IntChecker INSTANCE = new StatusCodePredicate();

    @Override
    public final boolean check(int i) {
        return zztf.zzx.zza.zzcq(i) != null;
    }
}
