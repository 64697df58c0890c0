/* Stand-in for the Play services AppMeasurementDynamiteService (measurement is not rebuilt): holds
   the measurement runtime in field a. */
package com.google.android.gms.measurement.internal;

import app.analytics.AnalyticsRuntime;

public class AppMeasurementDynamiteService {
    public AnalyticsRuntime a = new AnalyticsRuntime();
}
