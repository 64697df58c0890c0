package app.glide;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Volley retry policy with fixed values: every attempt uses a 3000 ms timeout, and a request is
 * retried 3 times.
 */
public final class DefaultPolicy implements RetryPolicy{
    private int retries;

    @Override
    public int getCurrentTimeout() {
        return 3000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 3;
    }

    /**
     * Throws the error once the request has been retried 3 times, so that it fails.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        if (++retries > getCurrentRetryCount()) throw error;
    }
}
