package ads.client;

import ads.wrapper.WrappedObject;

/**
 * Native ad whose unregister, impression and click calls all do nothing.
 */
public final class NoOpNativeAd extends NativeAdBase {
    @Override
    public final void unregisterNativeAd() {
    }

    @Override
    public final void recordImpression(WrappedObject view) {

    }

    @Override
    public final void recordClick(WrappedObject view) {
    }
}
