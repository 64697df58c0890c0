/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import ipc.binder.BaseStub;

/** Hears clicks on a native custom template ad's assets. */
public abstract class CustomClickListenerStub extends BaseStub {
    protected CustomClickListenerStub() {
        super(null);
    }

    public abstract void onCustomClick(NativeAdHolder holder, String assetName);
}
