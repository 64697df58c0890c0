/* Stand-in for the Play services measurement service internals (not rebuilt): a task run when the service client has been inactive. */
package app.analytics;

public abstract class InactivityTask {
    public InactivityTask(ServiceHolder holder) {
    }

    public abstract void onInactivity();
}
