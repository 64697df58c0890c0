/*
 * Waits on each signal future in turn and collects the non-null JSONObject results into one JSON
 * array. It returns a zzczj built from the array's text, or null when nothing was collected.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzczj;
import com.google.android.gms.internal.ads.zzdri;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayCollector implements Callable {
    public final List signals;

    public JsonArrayCollector(final List signals) {
        this.signals = signals;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        final List signals = this.signals;
        final JSONArray jsonArray = new JSONArray();
        for (final Object signal : signals) {
            final Future future = (zzdri) signal;
            // Blocks until the future completes, and a failed future throws ExecutionException,
            // which ends the whole collection.
            if (((JSONObject) future.get()) != null) {
                jsonArray.put(future.get());
            }
        }
        if (jsonArray.length() != 0) {
            return new zzczj(jsonArray.toString());
        }
        return null;
    }
}
