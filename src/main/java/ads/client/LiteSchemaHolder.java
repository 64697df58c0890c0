/*
 * Holds a single zzbln instance, created once when the class loads.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzbln;

public final class LiteSchemaHolder {
    public static final zzbln INSTANCE = new zzbln();
}
