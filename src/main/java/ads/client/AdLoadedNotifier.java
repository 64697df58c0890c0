/*
 * Load listener that, once an ad has loaded, passes its context, the size's a_4 value, the request
 * URL as a string and the configuration's config to zzq.zzlg().a. All four inputs are fixed at
 * construction, so each callback reports the same values.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzazz;

public final class AdLoadedNotifier implements AdLoadedListener {

    @Override
    public final void onAdLoaded() {
        zzq.zzlg().a(this.context, this.adSize.a_4, this.adData.requestUrl.toString(), this.adConfig.config);
    }

    public final Context context;
    public final zzazz adSize;
    public final AdData adData;
    public final AdConfig adConfig;

    public AdLoadedNotifier(Context context, zzazz adSize, AdData adData, AdConfig adConfig) {
        this.context = context;
        this.adSize = adSize;
        this.adData = adData;
        this.adConfig = adConfig;
    }
}
