/*
 * Binder interface whose single method turns a wrapped object, a tag, request info and an int into
 * an IBinder.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdServiceInterface extends IInterface {
    IBinder createAdBinder(IObjectWrapper objectWrapper, String tag, AdRequestInfo adRequestInfo, int value);
}
