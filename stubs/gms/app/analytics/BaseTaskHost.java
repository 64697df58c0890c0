/* Stand-in for the Play services measurement service internals (not rebuilt): base of the parts that work for the measurement service. */
package app.analytics;

public abstract class BaseTaskHost {
    public final AppMeasurementService service;

    public BaseTaskHost(AppMeasurementService service) {
        this.service = service;
    }

    public void checkInitialized() {
    }

    public abstract boolean isRetryable();
}
