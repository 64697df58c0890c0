package ads.client;

import android.support.v4.media.MediaBrowserCompatApi21;

import com.google.android.gms.internal.ads.zzdkb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the JSON object through unchanged; the formatted string is built and then thrown away.
 */
public final class JsonObjectTransform implements zzdkb {
    public static final zzdkb INSTANCE;

    static {
        INSTANCE = new JsonObjectTransform();
    }

    @Override
    public final Object apply(final Object o) throws JSONException {
        final JSONObject jsonObject = (JSONObject) o;
        MediaBrowserCompatApi21.a.a_10();
        // Can throw JSONException, which propagates out of apply.
        jsonObject.toString(2);
        MediaBrowserCompatApi21.a.a_10();
        return jsonObject;
    }
}
