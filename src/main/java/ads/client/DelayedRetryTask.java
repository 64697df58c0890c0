/*
 * Retries a task by reading task, payload and destroyable from the source, which must be a
 * RetryTaskHolder, then posting task.zza(payload, destroyable) to the UI thread handler with a
 * delay of 10000 ms (ten seconds).
 */
package ads.client;

import com.google.android.gms.internal.ads.zzajf;
import com.google.android.gms.internal.ads.zzajw;

public final class DelayedRetryTask implements RetryScheduler {
    public final RetryHolder taskSource;

    public DelayedRetryTask(final RetryHolder taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void scheduleRetry() {
        final RetryTaskHolder retryTaskHolder = (RetryTaskHolder) this.taskSource;
        final zzajf task = retryTaskHolder.task;
        final zzajw payload = retryTaskHolder.payload;
        final RetryCallback destroyable = retryTaskHolder.destroyable;
        UiThread.handler.postDelayed(() -> task.zza(payload, destroyable), 10000);
    }
}
