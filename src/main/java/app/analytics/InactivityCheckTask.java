/*
 * When the inactivity timer fires, it takes the implementation's lock and disconnects from the
 * service, logging at info level, but only if a connection is currently open.
 */
package app.analytics;

public final class InactivityCheckTask extends InactivityTask {
    public final AppMeasurementImpl serviceHolder;

    public InactivityCheckTask(AppMeasurementImpl delegate, ServiceHolder inactivityListener) {
        super(inactivityListener);
        serviceHolder = delegate;
    }

    @Override
    public final void onInactivity() {
        AppMeasurementImpl service = serviceHolder;
        service.lock();
        if (service.isConnected()) {
            service.logger().info.log("Inactivity, disconnecting from the service");
            service.disconnect();
        }
    }
}
