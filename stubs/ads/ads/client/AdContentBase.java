/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/** A mediated native content ad as the ads client sees it. */
public abstract class AdContentBase {
    public abstract String getHeadline();

    public abstract List getImages();

    public abstract String getBody();

    public abstract AdImage getLogo();

    public abstract String getAdvertiser();

    public abstract String getCallToAction();

    public abstract Bundle getExtras();

    public abstract void recordImpression();

    public abstract void handleClick(IObjectWrapper view);

    public abstract IObjectWrapper getAdChoicesContent();

    public abstract IObjectWrapper getMediaView();

    public abstract void trackView(IObjectWrapper view);

    public abstract void untrackView(IObjectWrapper view);

    public abstract AdChoicesInfo getVideoOptions();

    public abstract boolean getOverrideImpressionRecording();

    public abstract boolean getOverrideClickHandling();

    public abstract IObjectWrapper getMediaContent();

    public abstract VideoControllerApi getVideoController();

    public abstract void trackViews(IObjectWrapper view, IObjectWrapper clickableViews, IObjectWrapper nonClickableViews);
}
