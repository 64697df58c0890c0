/*
 * Binder interface that receives one AdResponseData per response.
 */
package ads.client;

import android.os.IInterface;

public interface ResponseCallback extends IInterface {
	void onResponse(AdResponseData response);
}
