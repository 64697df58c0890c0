/*
 * Runnable that initializes AdFlags for a context and reads the MEASUREMENT_ENABLED flag into a
 * bundle. It then obtains an AppMeasurementSdk instance for the app id with that bundle and
 * registers the instance through MeasurementCallback.setMeasurementSdk.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzzk;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class MeasurementInitTask implements Runnable {
    public final Context context;
    public final String appId;

    public MeasurementInitTask(MeasurementCallback measurementCallback, Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String appId = this.appId;
        // AdFlags is initialized with this context before MEASUREMENT_ENABLED is read below.
        AdFlags.initialize(context);
        Bundle bundle = new Bundle();
        zzzk<Boolean> flag = AdFlags.MEASUREMENT_ENABLED;
        // booleanValue() unboxes the flag result, so a null value from zzd would throw here.
        bundle.putBoolean("measurementEnabled", AdsGlobals.instance.utilityService.zzd(flag).booleanValue());
        AppMeasurementSdk measurement = AppMeasurementSdk.getInstance(context, "FA-Ads", "am", appId, bundle);
        MeasurementCallback.setMeasurementSdk(context, measurement);
    }
}
