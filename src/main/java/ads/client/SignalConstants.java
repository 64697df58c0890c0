/*
 * Holds one mutable int field initialised from zzdgw.zzguk.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzdgw;

public final class SignalConstants {
    public int flags = zzdgw.zzguk;
}
