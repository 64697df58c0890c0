/*
 * Adapts one ad-event callback interface onto nine listeners supplied at construction, and sends
 * each event to the listener or listeners that handle it. Impression and opening events also
 * notify analyticsListener, so they reach two listeners. Errors arrive through two entry points
 * and both end in errorListener.zzf. Several callbacks have empty bodies, so those events go no
 * further. The object keeps no state beyond the final listener references, so its methods work the
 * same in any call order.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzatc;
import com.google.android.gms.internal.ads.zzbqw;
import com.google.android.gms.internal.ads.zzbre;
import com.google.android.gms.internal.ads.zzbro;
import com.google.android.gms.internal.ads.zzbrx;
import com.google.android.gms.internal.ads.zzbsh;
import com.google.android.gms.internal.ads.zzbsu;
import com.google.android.gms.internal.ads.zzbtp;
import com.google.android.gms.internal.ads.zzbtw;
import com.google.android.gms.internal.ads.zzbwi;

public class AdListenerBridge extends AdListenerBase {
    public final zzbqw clickListener;
    public final zzbro impressionListener;
    public final zzbrx leftAppListener;
    public final zzbsh loadListener;
    public final zzbtw appEventListener;
    public final zzbsu closeListener;
    public final zzbwi videoListener;
    public final zzbtp analyticsListener;
    public final zzbre errorListener;

    /**
     * Stores each listener as given, without null checks; a null listener throws a
     * NullPointerException only when its event first arrives.
     */
    public AdListenerBridge(zzbqw clickListener, zzbro impressionListener, zzbrx leftAppListener, zzbsh loadListener, zzbtw appEventListener,
                            zzbsu closeListener, zzbwi videoListener, zzbtp analyticsListener, zzbre errorListener) {
        this.clickListener = clickListener;
        this.impressionListener = impressionListener;
        this.leftAppListener = leftAppListener;
        this.loadListener = loadListener;
        this.appEventListener = appEventListener;
        this.closeListener = closeListener;
        this.videoListener = videoListener;
        this.analyticsListener = analyticsListener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onAdClicked() {
        this.clickListener.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        // Closing and opening both go to closeListener through different methods, so one object
        // sees both ends of the open/close cycle.
        this.closeListener.zztz();
    }

    @Override
    public final void onAdFailedToLoad(int i) {
    }

    @Deprecated
    @Override
    public final void onAdErrorCode(int n) {
        // This code-only path passes a null message, while onErrorMessage passes code 0 with text,
        // so each call gives errorListener either a code or a message, not both.
        errorListener.zzf(n, null);
    }

    @Override
    public final void onAdClickUrl(String url) {
    }

    @Override
    public void onAdImpression() {
        // impressionListener is called before analyticsListener; if the first call throws, the
        // second is never reached.
        this.impressionListener.onAdImpression();
        this.analyticsListener.zzaiy();
    }

    @Override
    public final void onAdLeftApplication() {
        this.leftAppListener.onAdLeftApplication();
    }

    @Override
    public final void onAdLoaded() {
        this.loadListener.onAdLoaded();
    }

    @Override
    public void onAdMetadata(AdPayload payload) {

    }

    @Override
    public final void onAdOpened() {
        // Opening calls closeListener before analyticsListener; an exception from the first skips
        // the second.
        this.closeListener.zzua();
        this.analyticsListener.zzaiz();
    }

    @Override
    public void onAdMuted() {
    }

    @Override
    public final void onAppEvent(String name, String info) {
        this.appEventListener.onAppEvent(name, info);
    }

    @Override
    public final void onCustomEvent(int n, String caller) {
    }

    @Override
    public final void onErrorMessage(String message) {
        // Code 0 is sent with the text, since this callback carries no code of its own.
        this.errorListener.zzf(0, message);
    }

    @Override
    public final void onNativeAdEvent(NativeAdHolder nativeAdHolder, String s) {
    }

    @Override
    public void onRewardItem(zzatc reward) {
    }

    @Override
    public void onVideoStart() {
        // Video start, end, play and pause all go to videoListener; onVideoMetadata does not
        // forward anything.
        this.videoListener.onVideoStart();
    }

    @Override
    public void onVideoEnd() {
        this.videoListener.onVideoEnd();
    }

    @Override
    public final void onVideoPlay() {
        this.videoListener.onVideoPlay();
    }

    @Override
    public final void onVideoMetadata(EmptyBinderInterface empty) {
    }

    @Override
    public final void onVideoPause() {
        this.videoListener.onVideoPause();
    }

    @Override
    public final void onExtrasReceived(Bundle bundle) {
    }
}
