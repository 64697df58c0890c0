/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.zzuj;

/** Turns a request into what the ad service is sent. */
public final class AdRequestFactory {
    public static final AdRequestFactory instance = new AdRequestFactory();

    public static zzuj createRequest(Context context, AdRequest request) {
        return new zzuj();
    }
}
