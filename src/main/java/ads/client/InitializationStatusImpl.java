/*
 * Exposes a String-keyed map of AdapterStatus as an InitializationStatus; the getter returns the
 * same map object passed to the constructor, so later changes to that map show through.
 */
package ads.client;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Map;

public final class InitializationStatusImpl implements InitializationStatus {
    public final Map<String, AdapterStatus> adapterStatusMap;

    public InitializationStatusImpl(Map<String, AdapterStatus> map) {
        this.adapterStatusMap = map;
    }

    @Override // com.google.android.gms.ads.initialization.InitializationStatus
    public final Map<String, AdapterStatus> getAdapterStatusMap() {
        return this.adapterStatusMap;
    }
}
