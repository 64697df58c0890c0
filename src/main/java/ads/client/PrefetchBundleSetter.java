/*
 * Shared, stateless zzdah whose zzs sets sdk_prefetch to true in the given Bundle.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzdah;

public final class PrefetchBundleSetter implements zzdah {
    public static final zzdah PREFETCH = new PrefetchBundleSetter();

    @Override
    public final void zzs(Object obj) {
        ((Bundle) obj).putBoolean("sdk_prefetch", true);
    }
}
