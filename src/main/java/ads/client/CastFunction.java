/*
 * Stateless singleton function that casts its argument to AdContentHolder and throws
 * ClassCastException for any other type.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzdnx;

public final class CastFunction implements zzdnx {
    public static final zzdnx INSTANCE;

    static {
        INSTANCE = new CastFunction();
    }

    @Override
    public final Object apply(final Object o) {
        return (AdContentHolder) o;
    }
}
