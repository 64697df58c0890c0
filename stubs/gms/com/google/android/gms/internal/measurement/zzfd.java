/* Stand-in for the Play services measurement proto base class (measurement is not rebuilt): the
   common supertype of the zzbr$... message stand-ins that app.analytics.EventBatchBuilder builds. */
package com.google.android.gms.internal.measurement;

public abstract class zzfd {
}
