/*
 * Binder interface whose one call creates an ad loader builder and hands it back as a raw IBinder.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdLoaderCreator extends IInterface {
    IBinder createAdLoaderBuilder(IObjectWrapper wrapper2, String str, AdRequestInfo adRequestInfo, int i);
}
