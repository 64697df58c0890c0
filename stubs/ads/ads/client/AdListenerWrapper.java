/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

/** The ad listener as the ad manager holds it. */
public final class AdListenerWrapper {
    private final AdListenerDelegate delegate;

    public AdListenerWrapper(AdListenerDelegate delegate) {
        this.delegate = delegate;
    }

    public void onAdFailedToLoad(int errorCode) {
        delegate.onAdFailedToLoad(errorCode);
    }
}
