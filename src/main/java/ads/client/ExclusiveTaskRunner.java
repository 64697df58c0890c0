/*
 * Runs a ScheduledAdTask while using the task's lock and running flag to stop overlapping runs.
 */
package ads.client;

public final class ExclusiveTaskRunner implements Runnable {
    public final ScheduledAdTask task;

    public ExclusiveTaskRunner(ScheduledAdTask scheduledAdTask) {
        this.task = scheduledAdTask;
    }

    @Override
    public final void run() {
        // Skip if another run of the task is still in progress.
        synchronized (this.task.lock) {
            if (this.task.running) {
                return;
            }
            this.task.running = true;
        }
        // An Exception is reported with code 2023 and -1 instead of being thrown, so the flag
        // below is still cleared.
        try {
            ScheduledAdTask.runTask(this.task);
        } catch (Exception e) {
            this.task.errorReporter.report(2023, -1L, e);
        }
        // If this reset were skipped, every later run would return early at the check above.
        synchronized (this.task.lock) {
            this.task.running = false;
        }
    }
}
