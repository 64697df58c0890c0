/*
 * Turns a Uri into an asynchronous click-signal request. It takes the named custom-rendered click
 * signal service from the reporter and passes it, with a ClickSignalTask for that Uri, to
 * zzdpy.zza on the reporter's executor.
 */
package ads.client;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzdpy;
import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;

public final class ClickSignalFunction implements zzdqj {
    public final AdErrorReporter source;

    public ClickSignalFunction(final AdErrorReporter source) {
        this.source = source;
    }

    @Override
    public final zzdri zzf(final Object o) {
        final AdErrorReporter source = this.source;
        final Uri uri = (Uri) o;
        return zzdpy.zza(source.getService("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new ClickSignalTask(source, uri), source.executor);
    }
}
