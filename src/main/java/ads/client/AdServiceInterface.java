package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import ads.wrapper.ObjectWrapper2;

public interface AdServiceInterface extends IInterface {
    /**
     * Returns a binder for an ad created from the wrapper, tag, request info and int value.
     */
    IBinder createAdBinder(ObjectWrapper2 objectWrapper, String tag, AdRequestInfo adRequestInfo, int value);
}
