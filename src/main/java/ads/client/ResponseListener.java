/*
 * Binder interface that receives one NativeAdContent per event callback.
 */
package ads.client;

import android.os.IInterface;

public interface ResponseListener extends IInterface {
    void onEvent(NativeAdContent p0);
}
