/*
 * Holds one mutable SignalListener3 reference, null until a caller assigns it.
 */
package ads.client;

public final class ListenerHolder {

    public SignalListener3 listener = null;
}
