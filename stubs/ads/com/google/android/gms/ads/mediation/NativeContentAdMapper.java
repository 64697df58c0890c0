/* Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): only the members the app and ads.client call; no ad is ever fetched or shown, and a load ends with "no fill". */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.HashMap;
import java.util.List;

/**
 * Getters are abstract here; the SDK's return values set through its setters.
 */
public abstract class NativeContentAdMapper {
    public abstract String getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract String getBody();

    public abstract NativeAd.Image getLogo();

    public abstract String getAdvertiser();

    public abstract String getCallToAction();

    public abstract Bundle getExtras();

    public abstract void recordImpression();

    public abstract void handleClick(View view);

    public abstract View getAdChoicesContent();

    public abstract View zzacu();

    public abstract void trackView(View view);

    public abstract void untrackView(View view);

    public abstract boolean getOverrideImpressionRecording();

    public abstract boolean getOverrideClickHandling();

    public abstract com.google.android.gms.ads.VideoController getVideoController();

    public abstract void trackViews(View view, HashMap clickableViews, HashMap nonClickableViews);
}
