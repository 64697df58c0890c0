/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

/** How an ad overlay is shown. */
public final class OverlayParams {
    public Dimensions dimensions;
    public boolean allowSkip;
    public boolean allowBack;
    public int orientation;
    public String placement;

    public static final class Dimensions {
        public String url;
        public String html;
    }
}
