/* Stand-in for the Play services measurement service internals (not rebuilt): the owner of EventBatchBuilder, giving it the service and so its config. */
package app.analytics;

public class EventBatchOwner {
    public AppMeasurementService service;
}
