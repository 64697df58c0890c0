/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import com.google.android.gms.internal.ads.zzaew;
import com.google.android.gms.internal.ads.zzaez;
import com.google.android.gms.internal.ads.zzape;
import com.google.android.gms.internal.ads.zzasr;
import com.google.android.gms.internal.ads.zzue;
import com.google.android.gms.internal.ads.zzuh;
import com.google.android.gms.internal.ads.zzyj;

public final class RequestProcessor {
    public RequestProcessor(zzuh a, zzue b, zzyj c, zzaew d, zzasr e, SignalCollector3 f, zzape g, zzaez h) {
    }
}
