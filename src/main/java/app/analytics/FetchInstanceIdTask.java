/*
 * Runs on the measurement implementation, taking its lock and preparing it before building
 * metadata with a false flag. It then submits a ServiceCallbackTask that carries the metadata and
 * callback, so the callback is answered by that submitted task and not within run.
 */
package app.analytics;

import app.measurement.MeasurementCallback;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzm;

public final class FetchInstanceIdTask implements Runnable {
    public final MeasurementCallback callback;
    public final AppMeasurementDynamiteService service;

    public FetchInstanceIdTask(AppMeasurementDynamiteService appmeasurementdynamiteservice, MeasurementCallback measurementCallback) {
        service = appmeasurementdynamiteservice;
        callback = measurementCallback;
    }

    @Override
    public final void run() {
        AppMeasurementImpl impl = service.a.appMeasurementImpl();
        impl.lock();
        impl.prepare();
        zzm meta = impl.buildMetadata(false);
        impl.submit(new ServiceCallbackTask(impl, meta, callback));
    }
}
