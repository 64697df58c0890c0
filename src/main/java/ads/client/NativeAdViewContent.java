package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * Binder interface for a native ad bound to views, with asset getters and view tracking.
 */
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

    VideoController3 getVideoController();

    void recordImpression();

    f.h.b.c.e.b getMediaView();

    /**
     * Takes wrapped views, which presumably register the ad view together with its impression and
     * click views.
     */
    void trackViews(f.h.b.c.e.b view, f.h.b.c.e.b impressionView, f.h.b.c.e.b clickView);

    void attachView(f.h.b.c.e.b view);

    void detachView(f.h.b.c.e.b view);

    void handleClick(f.h.b.c.e.b view);

    /**
     * Reports whether click handling is left to the app rather than done by the ad.
     */
    boolean isCustomClickEnabled();

    f.h.b.c.e.b getViewWrapper();

    f.h.b.c.e.b getAdChoicesIcon();
}
