/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.internal.ads.zzaha;

import java.util.HashMap;
import java.util.List;

public final class StatusMapper {
    /** The adapters' statuses by adapter; no adapters exist here. */
    public static InitializationStatus mapStatuses(List<zzaha> statuses) {
        return new InitializationStatusImpl(new HashMap<String, AdapterStatus>());
    }
}
