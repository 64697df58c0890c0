/*
 * A stateless function object: apply casts its input to AdvertisingIdClient.Info and wraps it in a
 * new zzdav, passing null as the second argument.
 */
package ads.client;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdnx;

import java.util.Objects;

public final class AdvertisingIdMapper implements zzdnx {
    public static final zzdnx INSTANCE = new AdvertisingIdMapper();

    @Override
    public final Object apply(Object obj) {
        AdvertisingIdClient.Info info = (AdvertisingIdClient.Info) obj;
        // requireNonNull makes a null input throw NullPointerException here, before a zzdav is
        // built; a non-Info input fails earlier, at the cast.
        return new zzdav(Objects.requireNonNull(info), null);
    }
}
