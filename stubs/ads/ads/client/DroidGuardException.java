/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

public final class DroidGuardException extends Exception {
    public final int errorCode;

    public DroidGuardException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public DroidGuardException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
