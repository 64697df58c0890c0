/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

/** A mediation adapter that shows interstitials. */
public final class InterstitialAdapterWrapper {
    public MediationAdapter adapter;

    public void setVisible(boolean visible) {
    }
}
