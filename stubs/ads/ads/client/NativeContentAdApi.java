/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/** A native content ad. */
public interface NativeContentAdApi extends IInterface {
    IObjectWrapper getWrappedAdView();

    String getHeadline();

    List getImages();

    String getBody();

    AdImage getLogo();

    String getCallToAction();

    String getAdvertiser();

    Bundle getExtras();

    void destroy();

    VideoControllerApi getVideoController();

    void reportClick(Bundle bundle);

    boolean isAdEligible(Bundle bundle);

    void reportImpression(Bundle bundle);

    AdChoicesInfo getAttributionInfo();

    IObjectWrapper getMediaWrapper();

    String getMediationAdapterClassName();
}
