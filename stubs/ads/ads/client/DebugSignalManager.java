/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.content.Context;
import android.util.Log;

/** Links a test device for ad debugging; with no ad service no link is ever valid. */
public final class DebugSignalManager {
    public boolean isInDebugMode() {
        return false;
    }

    public boolean isLinkValid(Context context, String adUnitId, String linkCode) {
        return false;
    }

    public void sendLinkRequest(Context context, String linkCode, String debugId, String adUnitId) {
    }

    public void showMessage(Context context, String message, boolean a, boolean b) {
        Log.i("Ads", message);
    }

    public void showLinkError(Context context, String adUnitId, String linkCode) {
        Log.w("Ads", "Could not link the device for debug signals.");
    }

    public void a(Context context, String sdkVersion, String requestUrl, String config) {
    }
}
