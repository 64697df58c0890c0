/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

/** Runs a task handed to the fallback executor. */
public final class RunnableWrapper implements Runnable {
    private final Runnable runnable;

    public RunnableWrapper(FallbackExecutor executor, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
