/*
 * Shared zzdnx function that casts its input to Exception, passes it to AdErrorReporter.report and
 * returns null.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzdnx;

public final class ErrorLogFunction implements zzdnx {
    public static final zzdnx INSTANCE = new ErrorLogFunction();

    @Override
    public final Object apply(Object obj) {
        AdErrorReporter.report((Exception) obj);
        return null;
    }
}
