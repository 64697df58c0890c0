/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import com.google.android.gms.internal.ads.zzbak;

/** Completes the future once the page has loaded. */
public final class FutureLoadListener implements Runnable {
    private final zzbak<?> future;

    public FutureLoadListener(zzbak<?> future) {
        this.future = future;
    }

    @Override
    public void run() {
        future.zzyj();
    }
}
