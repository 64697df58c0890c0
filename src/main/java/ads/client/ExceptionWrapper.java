/*
 * Passes a message and a cause straight to the AbstractIdHolder constructor.
 */
package ads.client;

public final class ExceptionWrapper extends AbstractIdHolder {
    public ExceptionWrapper(String message, Throwable throwable) {
        super(message, throwable);
    }
}
