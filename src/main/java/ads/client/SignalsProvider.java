/*
 * Contract for building a JSONObject of signals from an Android Context.
 */
package ads.client;

import android.content.Context;

import org.json.JSONObject;

public interface SignalsProvider {
    JSONObject collectSignals(Context context);
}
