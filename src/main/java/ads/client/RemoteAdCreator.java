package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import ads.dynamic.ObjectWrapper2;

public interface RemoteAdCreator extends IInterface {
    /**
     * Returns the raw binder for the new view; the caller wraps it in an interface.
     */
    IBinder createAdView(ObjectWrapper2 context, int version);
}
