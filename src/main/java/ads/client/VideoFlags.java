/*
 * Declares one Boolean flag, keyed "gads:video:metric_reporting_enabled", created with false as
 * its default.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzaaz;

public final class VideoFlags {
    public static zzaaz<Boolean> metricReportingEnabled = zzaaz.zzf("gads:video:metric_reporting_enabled", false);
}
