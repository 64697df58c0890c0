/*
 * Checked exception for ad errors; the ErrorInfo and no-argument constructors set neither message
 * nor cause.
 */
package ads.client;

public class AdException extends Exception {

    public AdException(String message) {
        super(message);
    }

    public AdException(Throwable cause) {
        super(cause);
    }

    public AdException(ErrorInfo errorInfo) {
    }

    public AdException() {
    }
}
