package ads.client;

import android.util.JsonWriter;

import java.io.IOException;

public final class ErrorParamsWriter implements JsonWritable {
    public final String errorDescription;

    public ErrorParamsWriter(String str) {
        this.errorDescription = str;
    }

    @Override
    public final void writeTo(JsonWriter jsonWriter) throws IOException {
        // Always emits a "params" object; error_description is omitted when the string is null,
        // giving {}.
        String str = this.errorDescription;
        jsonWriter.name("params").beginObject();
        if (str != null) {
            jsonWriter.name("error_description").value(str);
        }
        jsonWriter.endObject();
    }
}
