/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

/** A dynamite module could not be loaded; see {@link OmidLoadException}. */
public class CreatorLoadException extends OmidLoadException {
    public CreatorLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
