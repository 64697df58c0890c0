/*
 * Serialises one HTTP-style request, its URI, verb, headers and optional body, as a named params
 * object into a JsonWriter.
 */
package ads.client;

import android.util.JsonWriter;

import com.google.android.gms.common.util.Base64Utils;

import java.io.IOException;
import java.util.Map;

@SuppressWarnings("rawtypes")
public final class JsonRequestWriter implements JsonWritable {

    public final String uri;

    public final String verb;

    public final Map headers;

    public final byte[] body;

    public JsonRequestWriter(String uri, String verb, Map headers, byte[] body) {
        this.uri = uri;
        this.verb = verb;
        this.headers = headers;
        this.body = body;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void writeTo(JsonWriter jsonWriter) throws IOException {
        // The writer must already be inside an open object because params is written as a named
        // member; this method closes only what it opens.
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("uri").value(uri);
        jsonWriter.name("verb").value(verb);
        jsonWriter.endObject();

        // Headers go inside params, after firstline, through JsonMapWriter.
        JsonMapWriter.writeMap(jsonWriter, headers);

        // A null body leaves out the body member entirely; otherwise the bytes are written as
        // Base64 text.
        if (body != null) {
            jsonWriter.name("body").value(Base64Utils.encode(body));
        }
        jsonWriter.endObject();
    }
}
