/*
 * Shared, stateless zzdah callback that writes a fixed container_version into the sdk_env object
 * of the JSONObject it receives.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzdah;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContainerVersionSetter implements zzdah {
    public static final zzdah INSTANCE = new ContainerVersionSetter();

    @Override
    public final void zzs(Object obj) {
        // A missing sdk_env raises JSONException, which is swallowed, so the JSON is left
        // unchanged.
        try {
            ((JSONObject) obj).getJSONObject("sdk_env").put("container_version", 12451009);
        } catch (JSONException e) {
        }
    }
}
