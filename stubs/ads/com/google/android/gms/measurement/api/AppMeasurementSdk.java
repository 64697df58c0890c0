/* Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): only the members the app and ads.client call; no ad is ever fetched or shown, and a load ends with "no fill". */
package com.google.android.gms.measurement.api;

import android.content.Context;
import android.os.Bundle;

/** App measurement is not part of this app: there is no instance to hand out. */
public final class AppMeasurementSdk {
    public static AppMeasurementSdk getInstance(Context context, String origin, String logTag, String appId, Bundle parameters) {
        return null;
    }
}
