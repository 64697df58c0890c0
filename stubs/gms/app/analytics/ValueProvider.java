/* Stand-in for the Play services measurement service internals (not rebuilt): the measurement API part that reads config values for the app. */
package app.analytics;

public class ValueProvider {
    public AnalyticsRuntime runtime = new AnalyticsRuntime();

    public AppState getState() {
        return runtime.getState();
    }
}
