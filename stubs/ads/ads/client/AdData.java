/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzatc;

/** What a loaded ad came with. */
public final class AdData {
    public String adUnit;
    public String customData;
    public Uri requestUrl;
    public zzatc rewardItem;
}
