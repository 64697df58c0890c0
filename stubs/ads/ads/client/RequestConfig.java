/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.ads.zzuj;

import java.util.HashMap;
import java.util.Map;

/** A signal request's settings. */
public final class RequestConfig {
    public final Map<String, String> parameters = new HashMap<>();
    public zzuj requestParcel;
    public int requestFlags;
    public ApplicationInfo applicationInfo;
    public String name;
}
