/*
 * On the worker, it prepares the service and queues task in pendingTasks, creating that list on
 * first use, then calls unlock on the service.
 */
package app.analytics;

import java.util.ArrayList;

public final class ServiceTaskPoster implements Runnable {
    public final AppMeasurementService service;
    public final Runnable task;

    public ServiceTaskPoster(AppMeasurementService appMeasurementService, Runnable runnable) {
        this.service = appMeasurementService;
        this.task = runnable;
    }

    @Override
    public final void run() {
        service.checkWorker();
        service.prepare();
        if (service.pendingTasks == null) {
            service.pendingTasks = new ArrayList<>();
        }
        service.pendingTasks.add(task);
        this.service.unlock();
    }
}
