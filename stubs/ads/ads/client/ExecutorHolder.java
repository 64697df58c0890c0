/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor sharedExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
}
