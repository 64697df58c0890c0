/* Stand-in for the Play services measurement service internals (not rebuilt): the executor of the measurement service. */
package app.analytics;

public class MeasurementExecutor {
    public void assertMain() {
    }
}
