/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

/** A failure that carries a message and cause, or only a result code. */
public abstract class AbstractIdHolder extends Exception {
    public final int code;

    protected AbstractIdHolder(String message, Throwable cause) {
        super(message, cause);
        this.code = 0;
    }

    protected AbstractIdHolder(int code) {
        this.code = code;
    }
}
