/* Stand-in for the Play services measurement service internals (not rebuilt): a task that asks the service for a value and answers the callback; there is no service. */
package app.analytics;

import app.measurement.MeasurementCallback;

import com.google.android.gms.measurement.internal.zzm;

public class ServiceCallbackTask {
    public ServiceCallbackTask(AppMeasurementImpl measurement, zzm metadata, MeasurementCallback callback) {
    }
}
