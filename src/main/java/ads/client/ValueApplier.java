/*
 * A zzdnx whose apply passes a fixed key and zzaga value to the target's zzb, then returns the
 * same target object it received.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzaga;
import com.google.android.gms.internal.ads.zzdnx;

public final class ValueApplier implements zzdnx {
    public final String key;
    public final zzaga value;
    public ValueApplier(String key, zzaga value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object apply(Object object) {
        // Any input that is not a ValueTarget throws ClassCastException.
        ValueTarget valueTarget = (ValueTarget) object;
        valueTarget.zzb(key, value);
        return valueTarget;
    }
}
