package app.glide;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Volley retry policy with fixed values: every attempt uses a 3000 ms timeout and reports 3
 * retries.
 */
public final class DefaultPolicy implements RetryPolicy{
    @Override
    public int getCurrentTimeout() {
        return 3000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 3;
    }

    /**
     * Since nothing here counts attempts or throws, the retry count reported never changes.
     */
    @Override
    public void retry(VolleyError error) {
        // never throws, so the request is retried again
    }
}
