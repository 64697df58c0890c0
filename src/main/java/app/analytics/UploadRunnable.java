/*
 * On the worker, it asserts the main executor and initializes the service. It then requires
 * metadata.a_4 to be non-empty, since Preconditions.checkNotEmpty throws otherwise, before running
 * the upload for that metadata.
 */
package app.analytics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzm;

public final class UploadRunnable implements Runnable {
    public final zzm metadata;
    public final MeasurementService owner;

    public UploadRunnable(MeasurementService owner, zzm metadata) {
        this.owner = owner;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        owner.service.checkWorker();
        AppMeasurementService service = owner.service;
        service.executor().assertMain();
        service.initialize();
        Preconditions.checkNotEmpty(metadata.a_4);
        service.upload(metadata);
    }
}
