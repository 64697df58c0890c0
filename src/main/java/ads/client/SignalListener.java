/*
 * A binder interface with two callbacks: one for an error message and one for a payload holder.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignalListener extends IInterface {
    void onError(String str) throws RemoteException;

    void onPayload(AdapterListenerHolder holder) throws RemoteException;
}
