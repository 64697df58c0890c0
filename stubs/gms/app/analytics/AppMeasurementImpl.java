/* Stand-in for the Play services measurement service internals (not rebuilt): the client of the measurement service; connected while it holds a service. There is no
   service to talk to, so the calls that would reach it do nothing. */
package app.analytics;

import com.google.android.gms.measurement.internal.zzm;

public class AppMeasurementImpl {
    public ServiceProxy service;
    private final AppState state = new AppState();
    private final MeasurementLog log = new MeasurementLog();

    public void lock() {
    }

    public void prepare() {
    }

    public void checkState() {
    }

    public zzm buildMetadata(boolean forUpload) {
        return new zzm();
    }

    public void submit(ServiceCallbackTask task) {
    }

    public boolean isConnected() {
        return service != null;
    }

    public void disconnect() {
        service = null;
    }

    public void onServiceAttached() {
    }

    public void processPending() {
    }

    public AppState getState() {
        return state;
    }

    public MeasurementLog logger() {
        return log;
    }
}
