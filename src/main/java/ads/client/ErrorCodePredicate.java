/*
 * Singleton check that accepts an int exactly when zzci.zzl maps it to a non-null value.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzci;

public final class ErrorCodePredicate implements IntChecker {
    public static final IntChecker INSTANCE = new ErrorCodePredicate();

    @Override
    public final boolean check(int i) {
        return zzci.zzl(i) != null;
    }
}
