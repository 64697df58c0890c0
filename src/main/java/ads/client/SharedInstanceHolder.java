/*
 * Keeps one zzdjz, created when the class is initialised and shared by all users.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzdjz;

public final class SharedInstanceHolder {
    public static final zzdjz sharedInstance = new zzdjz();
}
