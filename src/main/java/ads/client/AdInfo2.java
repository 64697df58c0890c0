/*
 * Immutable record of one loaded ad: ad unit ID, ad ID, JSON payload and test flag, with adType
 * copied from the size object's a_4 field at construction.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzazz;

import org.json.JSONObject;

public final class AdInfo2 {
    public final JSONObject json;
    public final String adUnitId;
    public final boolean isTest;
    public final String adId;
    public final String adType;

    public AdInfo2(String adUnitId, zzazz adSize, String adId, JSONObject json, boolean isTest) {
        this.adType = adSize.a_4;
        this.json = json;
        this.adUnitId = adUnitId;
        this.adId = adId;
        this.isTest = isTest;
    }
}
