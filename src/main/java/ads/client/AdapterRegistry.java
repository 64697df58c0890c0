/*
 * Keeps AdapterWrapper instances in a concurrent map keyed by name, alongside the AdapterHost
 * given at construction, and returns the wrapper for a name or null when none is stored.
 */
package ads.client;

import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.CheckForNull;

/**
 * Registry of adapters keyed by name.
 */
public final class AdapterRegistry {
    public final ConcurrentHashMap<String, AdapterWrapper> adapters = new ConcurrentHashMap<>();
    public final AdapterHost owner;

    public AdapterRegistry(AdapterHost owner) {
        this.owner = owner;
    }
    
    @CheckForNull
    public final AdapterWrapper getAdapter(String name) {
        return adapters.containsKey(name) ? adapters.get(name) : null;
    }
}
