/*
 * Subclass that only passes its int result to AbstractIdHolder's constructor.
 */
package ads.client;

public class IdRequest extends AbstractIdHolder {
    public IdRequest(int result) {
        super(result);
    }
}
