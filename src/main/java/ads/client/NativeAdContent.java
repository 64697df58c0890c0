/*
 * Binder contract for a native ad. Read accessors expose its text, images, rating, extras and
 * video controller. Other calls record impressions, clicks and touch events, and setters register
 * event, load and error listeners. Callers register listeners, feed click or touch bundles through
 * the ad, and then destroy it or release its resources when finished.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface NativeAdContent extends IInterface {
    AdChoicesInfo getAdChoicesInfo();

    IObjectWrapper getAdChoicesView();

    /**
     * This is a raw List, so the element type is left to each implementation.
     */
    List getImages();

    NativeImage getIcon();

    String getBody();

    String getAdUnitId();

    String getAdvertiser();

    AdImage getSignalInfo();

    String getPrice();

    double getStarRating();

    String getStore();

    String getHeadline();

    List getAvailableAssets();

    AdResponseStream getAdResponseStream();

    VideoControllerApi getVideoController();

    Bundle getExtras();

    void recordImpression();

    void trackEvent(Bundle bundle);

    void setClickListener(ClickListener clickListener);

    boolean performClick(Bundle bundle);

    void reportTouchEvent(Bundle bundle);

    boolean isCustomClickGestureEnabled();

    void cancelUnconfirmedClick();

    IObjectWrapper getCustomView();

    void destroy();

    void setAdEventListener(AdEventListener2 adEventListener);

    void setAdLoadListener(AdLoadListener adLoadListener);

    void setAdErrorListener(AdErrorListener adErrorListener);

    String getMediationAdapterClassName();

    boolean isInitialized();

    void releaseResources();
}
