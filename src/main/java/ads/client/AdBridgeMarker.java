package ads.client;

/**
 * Just a Marker!
 */
public interface AdBridgeMarker {
}
