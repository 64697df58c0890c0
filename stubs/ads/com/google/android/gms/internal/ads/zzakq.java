/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a JSON response into its result; here the JSON object itself. */
public final class zzakq {
    public static zzakq zza(zzakq owner) {
        return owner;
    }

    public Object zzd(JSONObject json) throws JSONException {
        return json;
    }
}
