/* Stand-in for the Play services measurement result callback (measurement is not rebuilt): only
   handed on by app.analytics.FetchInstanceIdTask. */
package app.measurement;

public interface MeasurementCallback {
}
