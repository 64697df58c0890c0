/* Stand-in for Play services measurement's AppMeasurementSdk (play-services-measurement-api, not served by any registry), which ads.client asks for: it hands out no instance. */
package com.google.android.gms.measurement.api;

import android.content.Context;
import android.os.Bundle;

/** App measurement is not part of this app: there is no instance to hand out. */
public final class AppMeasurementSdk {
    /**
     * Always null here; the library returns an instance.
     */
    public static AppMeasurementSdk getInstance(Context context, String origin, String logTag, String appId, Bundle parameters) {
        return null;
    }
}
