/*
 * Runnable that, under a lock taken from the owner, rejects the request and hands destruction of
 * the target to a shared executor. Requests whose status is -1 or 1 are left alone, so such runs
 * do nothing.
 */
package ads.client;

import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzajf;
import com.google.android.gms.internal.ads.zzajw;

public final class DestroyAdTask implements Runnable {
    public final zzajf owner;
    public final zzajw request;
    public final Destroyable target;

    public DestroyAdTask(zzajf owner, zzajw request, Destroyable target) {
        this.owner = owner;
        this.request = request;
        this.target = target;
    }

    @Override
    public final void run() {
        // The status check and reject happen inside one synchronized block, so other code holding
        // the same lock cannot change the status between them.
        synchronized (zzajf.zza(this.owner)) {
            if (this.request.getStatus() == -1 || this.request.getStatus() == 1) {
                return;
            }
            this.request.reject();
            // destroy runs later on the executor thread, outside this lock.
            ExecutorHolder.sharedExecutor.execute(this.target::destroy);
            AppUtils.isVerboseLogging();
        }
    }
}
