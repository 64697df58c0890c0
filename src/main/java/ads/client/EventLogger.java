/*
 * Sink for named events whose details come either as a map or as a JSON object.
 */
package ads.client;

import java.util.Map;

import org.json.JSONObject;

public interface EventLogger {
    void logEvent(String source, Map<String, ?> info);

    void logJsonEvent(String source, JSONObject info);
}
