/*
 * Completes a settable result with a string read from global state. If that string is null or
 * empty, the result fails with a plain exception instead.
 */
package ads.client;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzbaj;

public final class StringResultTask implements Runnable {
    public final zzbaj result;

    public StringResultTask(AdRequestContext requestContext, zzbaj result) {
        this.result = result;
    }

    @Override
    public final void run() {
        String adUnitId = zzq.zzla().zzwb().a_7().b_3;
        if (TextUtils.isEmpty(adUnitId)) {
            // Waiters on the result get this exception rather than an empty value.
            this.result.setException(new Exception());
        } else {
            this.result.set(adUnitId);
        }
    }
}
