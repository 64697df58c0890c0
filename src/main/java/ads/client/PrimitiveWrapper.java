/*
 * Adapts one zzdsh to PrimitiveRegistry.PrimitiveFactoryCallback, reporting exactly one supported
 * class, the one its zzawu returns.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzdsh;

import java.util.Collections;
import java.util.Set;

/**
 * A primitive wrapper with only one supported primitive.
 */
public final class PrimitiveWrapper implements PrimitiveRegistry.PrimitiveFactoryCallback {

    public final zzdsh primitive;

    public PrimitiveWrapper(zzdsh primitive) {
        this.primitive = primitive;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <Q> zzdsh<Q> getPrimitive(Class<Q> cls) {
        // Requests for any other class throw InternalError, so callers must first check
        // getPrimitiveClasses.
        if (!this.primitive.zzawu().equals(cls)) {
            throw new InternalError(
                    "This should never be called, as we always first check supportedPrimitives.");
        }
        return this.primitive;
    }

    @Override
    public final Class<?> getPrimitiveClass() {
        // Returns the runtime class of the wrapped object itself, which can differ from the class
        // reported by getPrimitiveClasses.
        return this.primitive.getClass();
    }

    @Override
    public final zzdsh<?> getPrimitiveObject() {
        return this.primitive;
    }

    @Override
    public final Set<Class<?>> getPrimitiveClasses() {
        return Collections.singleton(this.primitive.zzawu());
    }

    @Override
    public final Class<?> getKeyType() {
        // No key type is reported, so callers always receive null.
        return null;
    }
}
