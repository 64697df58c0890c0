/* Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): only the members the app and ads.client call; no ad is ever fetched or shown, and a load ends with "no fill". */
package com.google.android.gms.ads;

/** An ad request; carries the request the ads client works with. */
public final class AdRequest {
    /** The error code a listener hears when no ad came. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final ads.client.AdRequest internalRequest;

    private AdRequest(Builder builder) {
        this.internalRequest = new ads.client.AdRequest(builder.builder);
    }

    public ads.client.AdRequest getInternalRequest() {
        return internalRequest;
    }

    public static final class Builder {
        private final ads.client.AdRequestBuilder builder = new ads.client.AdRequestBuilder();

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
