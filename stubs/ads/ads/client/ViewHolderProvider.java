/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.content.Context;

import androidx.core.util.Supplier;

import java.util.concurrent.Executor;

/** What a shown ad's view holder is built from. */
public final class ViewHolderProvider implements ViewHolderComponent {
    public Context context;
    public Supplier<Object> cache;
    public Supplier<Executor> executor;
    public AppComponent appComponent;
    public AdHolder adHolder;

    public static final class AppComponent {
        public InnerComponent innerComponent;
        public App app;
    }

    public static final class InnerComponent {
        public Object viewBuilder;
    }

    public static final class App {
        public Supplier<Object> trackerProvider;
    }
}
