/*
 * Supplies the location for a given application, wrapped in a zzdri result.
 */
package ads.client;

import android.content.pm.ApplicationInfo;
import android.location.Location;

import com.google.android.gms.internal.ads.zzdri;

public interface LocationFetcher {
    zzdri<Location> getLocation(ApplicationInfo applicationInfo);
}
