/*
 * Holds no state: the constructor accepts a SignalCollector and discards it.
 */
package ads.client;

public final class ConfigWrapper {
    public ConfigWrapper(SignalCollector collector) {
    }
}
