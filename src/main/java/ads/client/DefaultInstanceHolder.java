/*
 * Holds a single zzdjr instance, created once when the class loads.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzdjr;

public final class DefaultInstanceHolder {
    public static final zzdjr DEFAULT = new zzdjr();
}
