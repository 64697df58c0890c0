/*
 * An executor that wraps each runnable in a RunnableWrapper holding this executor and passes it to
 * a delegate. If the delegate rejects the task, the rejection goes into the settable future
 * instead of being thrown to the caller.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzdpw;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class FallbackExecutor implements Executor {
    public final Executor delegate;
    public final zzdpw<?> settable;
    public boolean propagateErrors;

    public FallbackExecutor(Executor executor, zzdpw<?> zzdpw) {
        this.delegate = executor;
        this.settable = zzdpw;
        this.propagateErrors = true;
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            this.delegate.execute(new RunnableWrapper(this, runnable));
        } catch (RejectedExecutionException e) {
            // propagateErrors starts true; once it is false, a rejected task is dropped without
            // notice.
            if (this.propagateErrors) {
                this.settable.setException(e);
            }
        }
    }
}
