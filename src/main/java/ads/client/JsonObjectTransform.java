/*
 * Singleton transform that returns the same JSONObject it receives. The indented toString(2) call
 * can throw JSONException, which propagates to the caller, and its text is discarded.
 */
package ads.client;

import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzdkb;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjectTransform implements zzdkb {
    public static final zzdkb INSTANCE;

    static {
        INSTANCE = new JsonObjectTransform();
    }

    @Override
    public final Object apply(final Object o) throws JSONException {
        final JSONObject jsonObject = (JSONObject) o;
        AppUtils.isVerboseLogging();
        jsonObject.toString(2);
        AppUtils.isVerboseLogging();
        return jsonObject;
    }
}
