package ads.client;

import android.os.IInterface;

/**
 * Listener told when ad metadata changes.
 */
public interface AdMetadataListener2 extends IInterface {
    void onAdMetadataChanged();
}
