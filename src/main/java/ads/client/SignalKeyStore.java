/*
 * Collects string keys built from a URL, a status, a timestamp and an optional suffix into a
 * synchronized list. The constructor stores a clock and a config, and reads
 * SIGNAL_KEY_STORE_ENABLED once into enabled. addKey is static and takes the store as an argument.
 */
package ads.client;

import android.text.TextUtils;

import app.common.util.text.StringFactory;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzzk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SignalKeyStore {
    /**
     * synchronizedList makes each single add thread-safe; iterating the list still requires
     * synchronizing on it.
     */
    public final List<String> keys = Collections.synchronizedList(new ArrayList());
    public final Clock clock;
    public final SignalConfig config;
    public final boolean enabled;

    public SignalKeyStore(Clock clock, SignalConfig config) {
        this.clock = clock;
        this.config = config;
        zzzk<Boolean> param = AdFlags.SIGNAL_KEY_STORE_ENABLED;
        this.enabled = AdsGlobals.instance.utilityService.zzd(param).booleanValue();
    }

    public static void addKey(SignalKeyStore holder, String url, int status, long timestamp, String fallback) {
        // The base key is url.status.timestamp, so url "a", status 200 and timestamp 5 give
        // "a.200.5". The lengthPlus result only sets the builder's initial capacity.
        String prefixedUrl = new StringBuilder(StringFactory.lengthPlus(url, 33)).append(url).append(".").append(status).append(".").
                append(timestamp).toString();

        // A null or empty fallback leaves the base key as built; otherwise StringFactory.concat
        // receives the base key, "." and the fallback.
        if (!TextUtils.isEmpty(fallback)) {
            String prefix = StringFactory.concat(StringFactory.lengthPlus(fallback, StringFactory.lengthPlus(prefixedUrl, 1)), prefixedUrl, ".", fallback);
            fallback = prefix;
        } else {
            fallback = prefixedUrl;
        }

        // Repeated keys are kept, because nothing checks whether the list already holds the value.
        holder.keys.add(fallback);
    }
}
