/* Stand-in for the Play services measurement service internals (not rebuilt): the runtime that holds the measurement state and the service client. */
package app.analytics;

public class AnalyticsRuntime {
    public final BatchConfig configReader = new BatchConfig();
    private final AppState state = new AppState();
    private final AppMeasurementImpl measurement = new AppMeasurementImpl();

    public AppState getState() {
        return state;
    }

    public AppMeasurementImpl appMeasurementImpl() {
        return measurement;
    }
}
