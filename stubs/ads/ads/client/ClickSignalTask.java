/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;

/** Adds the click signals to a click address; there is no signal service to ask. */
public final class ClickSignalTask implements zzdqj<Object, Uri> {
    private final Uri uri;

    public ClickSignalTask(AdErrorReporter source, Uri uri) {
        this.uri = uri;
    }

    @Override
    public zzdri<Uri> zzf(Object service) {
        com.google.android.gms.internal.ads.zzbaj<Uri> result = new com.google.android.gms.internal.ads.zzbaj<>();
        result.set(uri);
        return result;
    }
}
