/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

/** A built ad request, as the ads client works with it. */
public final class AdRequest {
    public final String requestInfo;

    public AdRequest(AdRequestBuilder builder) {
        this.requestInfo = builder.requestAgent;
    }
}
