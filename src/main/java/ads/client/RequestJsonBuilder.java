/*
 * Builds a JSON request/response envelope from the zzud given at construction and returns it
 * wrapped by AppUtils.immediateFuture; the zzf argument is ignored.
 */
package ads.client;

import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;
import com.google.android.gms.internal.ads.zzud;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestJsonBuilder implements zzdqj {
    public final zzud adRequest;

    public RequestJsonBuilder(JsonContext jsonContext, zzud adRequest) {
        this.adRequest = adRequest;
    }

    @Override // com.google.android.gms.internal.ads.zzdqj
    public final zzdri zzf(Object obj) throws JSONException {
        zzud adRequest = this.adRequest;
        String body = adRequest.a_4;
        String signals = adRequest.b;
        JSONObject root = new JSONObject();
        JSONObject requestJson = new JSONObject();
        JSONObject responseJson = new JSONObject();
        responseJson.put("headers", new JSONObject());
        responseJson.put("body", body);
        requestJson.put("base_url", "");
        // signals must be JSON object text, or the JSONObject constructor throws JSONException,
        // which zzf declares. For signals {"k":1} and body x, the result is
        // {"request":{"base_url":"","signals":{"k":1}},"response":{"headers":{},"body":"x"},"flags":{}}.
        requestJson.put("signals", new JSONObject(signals));
        root.put("request", requestJson);
        root.put("response", responseJson);
        root.put("flags", new JSONObject());
        return AppUtils.immediateFuture(root);
    }
}
