/*
 * Uncaught-exception handler that first hands the thread and throwable to an AdMob reporter. It
 * then passes them on to the handler given at construction, when that handler is not null.
 */
package ads.client;

import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzaqm;

public final class ExceptionReportingHandler implements Thread.UncaughtExceptionHandler {
    /**
     * This may be null, in which case handling ends after reporting.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final zzaqm reporter;

    public ExceptionReportingHandler(zzaqm exceptionReporter, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.reporter = exceptionReporter;
        this.defaultHandler = uncaughtExceptionHandler;
    }

    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            this.reporter.zza(thread, throwable);
        } catch (Throwable reportError) {
            // A failure inside the reporter is logged and dropped, so it cannot replace the
            // original throwable.
            AppUtils.logError("AdMob exception reporter failed reporting the exception.");
        } finally {
            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
