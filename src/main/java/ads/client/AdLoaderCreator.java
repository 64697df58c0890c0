package ads.client;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface that builds an ad loader and returns it as an IBinder.
 */
public interface AdLoaderCreator extends IInterface {
    IBinder createAdLoaderBuilder(f.h.b.c.e.b wrapper2, String str, AdRequestInfo adRequestInfo, int i);
}
