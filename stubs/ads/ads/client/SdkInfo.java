/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzum;

import java.util.UUID;

/** The ads SDK's process-wide helpers. */
public final class SdkInfo {
    public static String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    /** Shows the message, centred in the given colours, in the ad's container. */
    public void showMessage(ViewGroup container, zzum adSize, String message, int textColor, int backgroundColor) {
        TextView view = new TextView(container.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(message);
        view.setTextColor(textColor);
        view.setBackgroundColor(backgroundColor);
        container.addView(view);
    }
}
