/*
 * Binder interface with one call that takes a wrapped context and a version and returns a binder.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteAdCreator extends IInterface {
    IBinder createAdView(IObjectWrapper context, int version);
}
