/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.util.Log;

/** Logs DroidGuard events. */
public final class ClearcutEventLogger {
    public void logEvent(int code, long durationMillis) {
        Log.d("Ads", "DroidGuard event " + code + " after " + durationMillis + " ms.");
    }

    public void logException(int code, long durationMillis, Throwable error) {
        Log.w("Ads", "DroidGuard error " + code + " after " + durationMillis + " ms.", error);
    }
}
