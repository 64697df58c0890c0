package common.util.callback.bridge;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.chat.callback.ImageLoadListener;

/**
 * Volley error listener of the friendship check: a failed request counts as "not friends".
 */
public class ErrorCallbackBridge implements Response.ErrorListener {

    public final ImageLoadListener callback;

    public ErrorCallbackBridge(ImageLoadListener callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Every error, whatever its kind, gives onResult(false). The listener cannot tell it from
        // a real "not friends".
        callback.onResult(false);
    }
}
