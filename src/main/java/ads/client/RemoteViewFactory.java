/*
 * Binder interface that creates an ad view and returns it as an IBinder.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzum;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteViewFactory extends IInterface {
    IBinder createAdView(IObjectWrapper p0, zzum p1, String p2, AdRequestInfo p3, int p4, int p5);
}
