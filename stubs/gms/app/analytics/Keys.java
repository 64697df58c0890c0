/* Stand-in for the Play services measurement service internals (not rebuilt): names of the measurement config keys. */
package app.analytics;

public final class Keys {
    public static final String FETCH_VALUE = "fetch_value";
    public static final String RESET_FILTER_RESULTS = "reset_filter_results";
    public static final String UNIQUE_SEQUENCE_TIMESTAMPS = "unique_sequence_timestamps";

    private Keys() {
    }
}
