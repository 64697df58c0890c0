/*
 * Runnable that runs under the host's monitor, clears its connecting flag and, if the measurement
 * client isn't connected yet, logs and attaches the service.
 */
package app.analytics;

import com.google.android.gms.common.internal.Preconditions;

public final class ServiceConnectedTask implements Runnable {
    public final MeasurementHost host;
    
    public final ServiceProxy service;
    
    public ServiceConnectedTask(MeasurementHost host,ServiceProxy service) {
        this.host = host;
        this.service = service;
    }
    
    @Override
    public final void run() {
        synchronized (host) {
            host.connecting = false;
            // When already connected, the existing service is kept.
            if (!host.measurement.isConnected()) {
                host.measurement.getState().infoLogger.log("Connected to service");
                // Attach the connected service to the client
                host.measurement.checkState();
                // A null service throws here, before the client's service is replaced.
                Preconditions.checkNotNull(service);
                host.measurement.service = service;
                host.measurement.onServiceAttached();
                // Pending work runs only after the attach callback.
                host.measurement.processPending();
            }
        }
    }
    
}
