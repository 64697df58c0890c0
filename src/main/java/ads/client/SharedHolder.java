/*
 * Holds a single zzdhf instance, created when the class loads and shared through a static field.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzdhf;

public final class SharedHolder {
  public static final zzdhf sharedInstance = new zzdhf();
}
