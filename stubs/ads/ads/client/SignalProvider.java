/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import com.google.android.gms.internal.ads.zzdri;

import org.json.JSONObject;

public interface SignalProvider {
    zzdri<Object> provideSignals(String event, JSONObject signals);
}
