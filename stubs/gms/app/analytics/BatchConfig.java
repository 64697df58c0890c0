/* Stand-in for the Play services measurement service internals (not rebuilt): per-app measurement config; with no config served, no key is set. */
package app.analytics;

public class BatchConfig {
    public boolean isEnabled(String appId, String key) {
        return false;
    }

    public Object read(String appId, String key) {
        return null;
    }
}
