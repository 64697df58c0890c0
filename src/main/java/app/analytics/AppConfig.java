/*
 * Keeps the application context and, when a config object is given, copies its identifiers,
 * enabled flag, session time and an optional data-collection default into public fields.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzv;

public final class AppConfig {
    public final Context appContext;
    
    public zzv config;
    
    public String appId;
    
    public String gmpAppId;
    
    public String appInstanceId;
    
    /**
     * Stays true when no config is passed.
     */
    public boolean enabled = true;
    
    public long sessionTime;
    
    public Boolean dataCollectionEnabled;
    
    public AppConfig(Context context, zzv config) {
        Preconditions.checkNotNull(context);
        // Storing the application context rather than the caller's context keeps this object from
        // holding onto a short-lived one; a null context fails the check.
        Context applicationContext=context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        if (config != null) {
            this.config = config;
            this.appId = config.c;
            this.gmpAppId = config.b_3;
            this.appInstanceId = config.a_6;
            this.enabled = config.a_5;
            this.sessionTime = config.b;
            Bundle bundle = config.a_7;
            if (bundle!= null) {
                // A missing key counts as true. The field stays null when the config or its bundle
                // is null, so null means unset rather than false.
                this.dataCollectionEnabled=Boolean.valueOf(bundle.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
    
}
