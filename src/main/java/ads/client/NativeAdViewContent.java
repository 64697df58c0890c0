/*
 * Binder contract for a native ad that is bound to host views, which are passed as IObjectWrapper
 * handles. Accessors expose the ad's content and video controller. The tracking, attach, detach
 * and click calls link the ad to the host's view hierarchy.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface NativeAdViewContent extends IInterface {
    boolean hasVideoContent();

    List getImages();

    String getBody();

    AdImage getAdInfo();

    String getCallToAction();

    String getHeadline();

    NativeImage getIcon();

    String getStore();

    Bundle getExtras();

    VideoControllerApi getVideoController();

    void recordImpression();

    IObjectWrapper getMediaView();

    /**
     * Takes three wrapped views: the main view, the view used for impressions and the view used
     * for clicks.
     */
    void trackViews(IObjectWrapper view, IObjectWrapper impressionView, IObjectWrapper clickView);

    void attachView(IObjectWrapper view);

    void detachView(IObjectWrapper view);

    void handleClick(IObjectWrapper view);

    boolean isCustomClickEnabled();

    IObjectWrapper getViewWrapper();

    IObjectWrapper getAdChoicesIcon();
}
