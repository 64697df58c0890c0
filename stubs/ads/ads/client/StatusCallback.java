/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import com.google.android.gms.internal.ads.zzaha;

import java.util.List;

public abstract class StatusCallback {
    public abstract void onStatusesReceived(List<zzaha> statuses);
}
