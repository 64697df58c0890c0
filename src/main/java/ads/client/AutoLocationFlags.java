/*
 * Declares two boolean flags with string keys: the dynamite flag defaults to false and the gmscore
 * flag defaults to true.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzaaz;

public final class AutoLocationFlags {
  public static zzaaz<Boolean> autoLocationByDynamite = zzaaz.zzf("gads:auto_location_by_dynamite", false);
  public static zzaaz<Boolean> autoLocationByGmscore = zzaaz.zzf("gads:auto_location_by_gmscore", true);
}
