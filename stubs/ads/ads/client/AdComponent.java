/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.content.Context;

import androidx.core.util.Supplier;

import com.google.android.gms.internal.ads.zzawd;
import com.google.android.gms.internal.ads.zzdak;

import java.util.concurrent.ScheduledExecutorService;

/** The pieces a signal request is built from. */
public final class AdComponent {
    public Graph graph;
    public RequestConfig requestConfig;

    public zzdak<?> createSignalSource() {
        return null;
    }

    public zzdak<?> createSecondarySignalSource() {
        return null;
    }

    public static final class Graph {
        public Context appModule;
        public Context contextModule;
        public Supplier<ScheduledExecutorService> scheduledExecutorProvider;
        public Supplier<zzawd> adSettingsProvider;
        public Supplier<Object> signalSourceProvider;
    }
}
