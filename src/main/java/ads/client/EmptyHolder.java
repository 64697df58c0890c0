/*
 * Holds one shared zzcfx instance, created once when the class initializes.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzcfx;

public final class EmptyHolder {
  public static final zzcfx instance = new zzcfx();
}
