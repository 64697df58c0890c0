/* Stand-in for the Play services measurement service internals (not rebuilt): the host of the measurement service (its context, config and pending tasks). There is no
   upload backend, so upload does nothing. */
package app.analytics;

import android.content.Context;

import com.google.android.gms.measurement.internal.zzm;

import java.util.List;

public class AppMeasurementService {
    public Context context;
    public BatchConfig config = new BatchConfig();
    public List<Runnable> pendingTasks;
    private final MeasurementExecutor executor = new MeasurementExecutor();

    public void checkWorker() {
    }

    public void prepare() {
    }

    public void unlock() {
    }

    public void initialize() {
    }

    public MeasurementExecutor executor() {
        return executor;
    }

    public void upload(zzm metadata) {
    }
}
