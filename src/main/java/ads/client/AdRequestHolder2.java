/*
 * Immutable pair of an AdBridgeMarker request and an optional zzarj extra; the one-argument
 * constructor passes null as the extra.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzarj;

import javax.annotation.Nullable;

public final class AdRequestHolder2 {
    public final AdBridgeMarker request;
    @Nullable
    public final zzarj extra;

    public AdRequestHolder2(AdBridgeMarker request) {
        this(request, null);
    }

    public AdRequestHolder2(AdBridgeMarker request, @Nullable zzarj extra) {
        this.request = request;
        this.extra = extra;
    }
}
