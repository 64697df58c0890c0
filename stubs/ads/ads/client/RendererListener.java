/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import com.google.android.gms.internal.ads.zzdkr;

/** Hears the renderer's tasks. */
public interface RendererListener {
    void onTaskCreated(zzdkr type, String name);

    void onTaskStarted(zzdkr type, String name);

    void onTaskSucceeded(zzdkr type, String name);

    void onTaskFailed(zzdkr type, String name, Throwable error);

    /** A finished task's result; not needed by the timing listener. */
    default void onResult(zzdkr type, String name) {
    }
}
