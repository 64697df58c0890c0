/*
 * Converts an IBinder into an InAppPurchaseListener. A null binder gives null, a same-process
 * object that implements the interface is returned directly, and any other binder is wrapped in a
 * proxy that makes binder calls.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import ipc.binder.BaseStub;

public final class InAppPurchaseListenerStub extends BaseStub implements InAppPurchaseListener {
    protected InAppPurchaseListenerStub() {
        super(null);
    }

    public static InAppPurchaseListener asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseListener");
        if (queryLocalInterface instanceof InAppPurchaseListener) {
            return (InAppPurchaseListener)queryLocalInterface;
        }
        return new InAppPurchaseListenerProxy(binder);
    }
}
