/*
 * Declares a marker interface that adds no methods to Android's IInterface.
 */
package ads.client;

import android.os.IInterface;

public interface AdsServiceInterface extends IInterface {
}
