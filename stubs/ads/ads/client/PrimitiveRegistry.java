/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import com.google.android.gms.internal.ads.zzdsh;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The registered crypto key managers. */
public final class PrimitiveRegistry {
    private static final List<Object> MANAGERS = new ArrayList<>();

    public static synchronized void register(Object keyManager) {
        MANAGERS.add(keyManager);
    }

    public interface PrimitiveFactoryCallback {
        <Q> zzdsh<Q> getPrimitive(Class<Q> primitiveClass);

        Class<?> getPrimitiveClass();

        zzdsh<?> getPrimitiveObject();

        Set<Class<?>> getPrimitiveClasses();

        Class<?> getKeyType();
    }
}
