/*
 * Immutable pairing of a zzarj response with an int code.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzarj;

public final class ResponseHolder {
    public final zzarj response;
    public final int code;

    public ResponseHolder(zzarj response, int code) {
        this.response = response;
        this.code = code;
    }
}
