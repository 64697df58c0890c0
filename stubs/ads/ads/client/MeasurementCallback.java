/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.content.Context;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** Receives the app measurement instance; app measurement is not part of this app. */
public final class MeasurementCallback {
    public static void setMeasurementSdk(Context context, AppMeasurementSdk measurement) {
    }
}
