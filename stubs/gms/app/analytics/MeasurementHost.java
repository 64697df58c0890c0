/* Stand-in for the Play services measurement service internals (not rebuilt): the service connection of the measurement client. */
package app.analytics;

public class MeasurementHost {
    public boolean connecting;
    public AppMeasurementImpl measurement;
}
