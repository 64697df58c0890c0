/*
 * Completes a future from a JSON response: onSuccess parses the object with the parser and sets
 * the value, and onFailure sets a JsonResponseException that includes the message when one is
 * given. Both paths release the releasable in finally, so it is freed once per callback whether
 * the future was set, failed or already done.
 */
package ads.client;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzajs;
import com.google.android.gms.internal.ads.zzakq;
import com.google.android.gms.internal.ads.zzbaj;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseCallback implements JsonListener {
    public final zzakq responseParser;
    public final zzajs releasable;
    public final zzbaj future;

    public JsonResponseCallback(final zzakq responseParser, final zzajs releasable, final zzbaj future) {
        this.responseParser = responseParser;
        this.releasable = releasable;
        this.future = future;
    }

    @Override
    public final void onSuccess(final JSONObject jsonObject) {
        try {
            this.future.set(zzakq.zza(this.responseParser).zzd(jsonObject));
        }
        catch (IllegalStateException ex) {
            // the future was already completed
        }
        catch (JSONException ex) {
            // A parse error fails the future instead of escaping the callback.
            this.future.setException(ex);
        }
        finally {
            this.releasable.release();
        }
    }

    @Override
    public final void onFailure(@Nullable final String s) {
        try {
            // A null message produces the exception built with no arguments.
            if (s == null) {
                this.future.setException(new JsonResponseException());
            }
            else {
                this.future.setException(new JsonResponseException(s));
            }
        }
        catch (IllegalStateException ex) {
            return;
        }
        finally {
            this.releasable.release();
        }
    }
}
