/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

/** An instream ad. */
public interface InstreamAdApi extends IInterface {
    NativeImage getNativeImage();

    void setContext(IObjectWrapper context);

    void attachCallback(IObjectWrapper view, InstreamAdCallback callback);

    void destroy();

    VideoControllerApi getVideoController();
}
