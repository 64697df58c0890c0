/*
 * Holds a single zzbjo instance, created once when the class loads.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzbjo;

public final class ProtoSchemaHolder {
    public static final zzbjo INSTANCE = new zzbjo();
}
