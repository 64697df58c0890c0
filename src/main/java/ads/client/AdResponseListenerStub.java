/*
 * Binder proxy that binds the remote IBinder to the ad response listener interface descriptor and
 * adds no calls of its own.
 */
package ads.client;

import android.os.IBinder;
import ipc.binder.BaseProxy;

public final class AdResponseListenerStub extends BaseProxy implements AdResponseListener {
    public AdResponseListenerStub(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.request.IAdResponseListener");
    }
}
