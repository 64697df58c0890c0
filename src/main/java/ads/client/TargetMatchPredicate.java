/*
 * Predicate that accepts only zzajd instances whose zzajd.zza value equals the stored zzaga
 * target; null and zzaga values that are not zzajd yield false.
 */
package ads.client;

import com.google.android.gms.common.util.Predicate;
import com.google.android.gms.internal.ads.zzaga;
import com.google.android.gms.internal.ads.zzajd;

public final class TargetMatchPredicate implements Predicate {
    public final zzaga target;

    public TargetMatchPredicate(zzaga target) {
        this.target = target;
    }

    @Override // com.google.android.gms.common.util.Predicate
    public final boolean apply(Object obj) {
        // A non-null argument that is not a zzaga throws ClassCastException here.
        zzaga candidate = (zzaga) obj;
        if (!(candidate instanceof zzajd)) {
            return false;
        }
        return zzajd.zza((zzajd) candidate).equals(target);
    }
}
