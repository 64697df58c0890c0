package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Listener told when ad metadata changes.
 */
public interface RemoteAdMetadataListener extends IInterface {
    void onAdMetadataChanged() throws RemoteException;
}
