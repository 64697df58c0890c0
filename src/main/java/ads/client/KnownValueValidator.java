/*
 * Stateless ValueValidator, shared through INSTANCE, that accepts an int exactly when
 * zztf$zzm.zza.zzcb returns non-null for it.
 */
package ads.client;

import com.google.android.gms.internal.ads.zztf$zzm;

public final class KnownValueValidator implements ValueValidator {
    public static final ValueValidator INSTANCE = new KnownValueValidator();

    @Override // ads.client.ValueValidator
    public final boolean isInRange(int value) {
        return zztf$zzm.zza.zzcb(value) != null;
    }
}
