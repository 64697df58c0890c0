/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.zzzk;

/** The ads settings and their defaults: everything optional is off. */
public final class AdFlags {
    public static final zzzk<Boolean> omidEnabled = new zzzk<>(false);
    public static final zzzk<Boolean> rendererTimingEnabled = new zzzk<>(false);
    public static final zzzk<Boolean> MEASUREMENT_ENABLED = new zzzk<>(false);
    public static final zzzk<Boolean> SIGNAL_KEY_STORE_ENABLED = new zzzk<>(false);
    public static final zzzk<Boolean> RECREATE_OVERLAY_WEB_VIEW = new zzzk<>(false);
    public static final zzzk<Long> APP_INFO_SIGNAL_TIMEOUT = new zzzk<>(0L);
    public static final zzzk<Long> DEVICE_INFO_SIGNAL_TIMEOUT = new zzzk<>(0L);
    public static final zzzk<String> urlFlag = new zzzk<>("about:blank");

    /** Loads the settings; there are none to load, so the defaults hold. */
    public static void initialize(Context context) {
    }
}
