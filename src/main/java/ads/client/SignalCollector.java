/*
 * Builds signal JSON for a request and hands it to a SignalProvider. zzf receives the provider as
 * its input and stores it in slot 0 of the providers array. It gathers asset-view, ad-view,
 * scroll-view and lock-screen signals from the reporter's context and ad data. It returns the
 * provider's result for the stored event name together with those signals.
 */
package ads.client;

import android.content.Context;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.View;

import com.google.android.gms.internal.ads.zzaqh;
import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalCollector implements zzdqj {
    public final AdErrorReporter reporter;
    /**
     * Holds the array whose first slot zzf overwrites, so the array needs at least one element.
     */
    public final SignalProvider[] providers;
    public final String event;
    public SignalCollector(AdErrorReporter reporter, SignalProvider[] providers, String event) {
        this.reporter = reporter;
        this.providers = providers;
        this.event = event;
    }

    @Override
    public final zzdri zzf(Object input) throws JSONException {
        SignalProvider[] providers = this.providers;
        String event = this.event;
        SignalProvider provider = (SignalProvider) input;
        // With no reporter, the method throws NullPointerException instead of returning.
        if (reporter != null) {
            // Writing into the shared array lets any other holder of the same array see the
            // current provider.
            providers[0] = provider;
            Context context = reporter.context;
            zzaqh data = reporter.adData;
            Map<String, WeakReference<View>> map = data.zzdli;
            // The ad data's view map and zzaae value feed every signal helper, and the context
            // feeds all but the scroll signal.
            JSONObject assetViewSignal = AppUtils.assetViewSignal(context, map, map, data.zzaae);
            JSONObject adViewSignal = AppUtils.adViewSignal(context, data.zzaae);
            JSONObject scrollSignal = AppUtils.scrollViewSignal(data.zzaae);
            JSONObject lockScreenSignal = AppUtils.lockScreenSignal(context, data.zzaae);
            // A JSONException from building this object propagates out of zzf, as the method
            // declares.
            JSONObject signals = new JSONObject();
            signals.put("asset_view_signal", assetViewSignal);
            signals.put("ad_view_signal", adViewSignal);
            signals.put("scroll_view_signal", scrollSignal);
            signals.put("lock_screen_signal", lockScreenSignal);
            if (event == "google.afma.nativeAds.getPublisherCustomRenderedClickSignals") {
                signals.put("click_signal", AppUtils.clickSignal(null, reporter.context, reporter.touchInfo, reporter.clickConfig));
            }
            // The provider's zzdri result is returned as is, so zzf completes however the provider
            // completes.
            return provider.provideSignals(event, signals);
        }
        throw null;
    }
}
