/* Stand-in for the Play services measurement service internals (not rebuilt): holder of the measurement service host. */
package app.analytics;

public class MeasurementService {
    public AppMeasurementService service;
}
