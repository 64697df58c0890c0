/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

/** A task run by one runner at a time. */
public final class ScheduledAdTask {
    public final Object lock = new Object();
    public boolean running;
    public ErrorReporter errorReporter;

    public static void runTask(ScheduledAdTask task) {
    }

    public interface ErrorReporter {
        void report(int code, long durationMillis, Exception error);
    }
}
