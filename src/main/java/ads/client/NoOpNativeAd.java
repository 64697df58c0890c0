/*
 * Native ad whose unregister, impression and click methods all have empty bodies, so calls on it
 * record nothing.
 */
package ads.client;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class NoOpNativeAd extends NativeAdBase {
    @Override
    public final void unregisterNativeAd() {
    }

    @Override
    public final void recordImpression(IObjectWrapper view) {

    }

    @Override
    public final void recordClick(IObjectWrapper view) {
    }
}
