/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.IInterface;

public interface VideoControllerApi extends IInterface {
}
