/*
 * Registers three primitive types with PrimitiveRegistry when the class loads, and registers them
 * again each time registerKeyTypes is called. Class loading also fills the keyTemplates field from
 * zzdyd.zzbbq.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzduu;
import com.google.android.gms.internal.ads.zzduv;
import com.google.android.gms.internal.ads.zzdvc;
import com.google.android.gms.internal.ads.zzdyd;

import java.security.GeneralSecurityException;

public final class TinkInit {
    @Deprecated
    public static final zzdyd keyTemplates;

    static {
        new zzduv().getKeyType();
        keyTemplates = zzdyd.zzbbq();
        try {
            if (false) {
                throw (GeneralSecurityException) null;
            }
            PrimitiveRegistry.register(new zzduv());
            PrimitiveRegistry.register(new zzduu());
            PrimitiveRegistry.register(new zzdvc());
        } catch (GeneralSecurityException ex) {
            // A registration failure aborts class initialization as ExceptionInInitializerError,
            // so any later use of the class fails.
            throw new ExceptionInInitializerError(ex);
        }
    }

    /**
     * Repeats the static block's three registrations in the same order, without wrapping any
     * failure.
     */
    public static void registerKeyTypes() {
        PrimitiveRegistry.register(new zzduv());
        PrimitiveRegistry.register(new zzduu());
        PrimitiveRegistry.register(new zzdvc());
    }
}
