package ads.client;

/**
 * Marker interface with no members.
 */
public interface Marker {
}
