/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.view.View;

import com.google.android.gms.internal.ads.zzbsh;
import com.google.android.gms.internal.ads.zzbvt;

import java.util.Set;

/** Renders an ad's content into a view. */
public abstract class ContentRenderer {
    protected ContentRenderer(View parent, Object content, ContentListener listener, ContentCallback callback) {
    }

    public abstract zzbsh render(Set<zzbvt<AdContent>> listeners);
}
