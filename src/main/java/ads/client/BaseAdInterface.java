/*
 * Marker interface that adds no methods to Android's binder IInterface.
 */
package ads.client;

import android.os.IInterface;

public interface BaseAdInterface extends IInterface {
}
