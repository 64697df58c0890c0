/*
 * Routes uncaught exceptions, tagged with the string fixed at construction, to the owner's error
 * logger.
 */
package app.analytics;

import com.google.android.gms.common.internal.Preconditions;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final AnalyticsRuntime owner;
    
    public final String tag;
    
    public UncaughtExceptionLogger(AnalyticsRuntime owner,String tag) {
        this.owner = owner;
        Preconditions.checkNotNull(tag);
        this.tag = tag;
    }
    
    @Override
    public final synchronized void uncaughtException(Thread thread,Throwable throwable) {
        owner.getState().errorLogger.log(this.tag, throwable);
    }
    
}
