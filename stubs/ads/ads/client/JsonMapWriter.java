/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class JsonMapWriter {
    /** Writes the map as the object "headers": one string value per key. */
    public static void writeMap(JsonWriter writer, Map<?, ?> map) throws IOException {
        writer.name("headers").beginObject();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writer.name(String.valueOf(entry.getKey())).value(String.valueOf(entry.getValue()));
            }
        }
        writer.endObject();
    }
}
