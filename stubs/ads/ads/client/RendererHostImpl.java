/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.Bundle;

import androidx.core.util.Supplier;

public final class RendererHostImpl implements RendererHost {
    public Supplier<RendererEvents> rendererEventsProvider;

    @Override
    public Bundle getMetadata() {
        return new Bundle();
    }

    @Override
    public AdLoaderHolder getAdLoaderHolder() {
        return (webView, replace) -> {
        };
    }
}
