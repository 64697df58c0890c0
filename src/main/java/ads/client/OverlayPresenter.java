/*
 * Shows an ad in an overlay. showOverlay resolves the renderer host from rendererProvider, then
 * either reuses the stored web view or builds and wires a new one. It then packages that view, the
 * overlay params and the ad config into an AdOverlayInfoParcel and opens it on the caller's
 * Context. All inputs come from the constructor and stay fixed, so the web view chosen is the only
 * thing that can differ between calls. An OverlayException on that path is logged instead of
 * propagating.
 */
package ads.client;

import android.content.Context;
import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzagl;
import com.google.android.gms.internal.ads.zzazz;
import com.google.android.gms.internal.ads.zzbek;
import com.google.android.gms.internal.ads.zzcfo;
import com.google.android.gms.internal.ads.zzdri;

public final class OverlayPresenter implements OverlayDisplay {
    public final zzdri<RendererHost> rendererProvider;
    public final AdLoaderFactory adLoaderFactory;
    public final AdRequestParams adRequestParams;
    public final zzazz adConfig;
    public final OverlayParams overlayParams;
    /**
     * Used for the tracker on a new web view and for the screen-state check; the overlay itself
     * opens on showOverlay's own context parameter.
     */
    public final Context context;
    /**
     * Reused on every call unless showOverlay decides to build a replacement.
     */
    public final zzbek webView;

    public OverlayPresenter(Context context, AdLoaderFactory adLoaderFactory, AdRequestParams adRequestParams, zzazz adConfig, OverlayParams overlayParams, zzdri<RendererHost> rendererProvider, zzbek webView, OverlayContext overlayContext) {
        this.context = context;
        this.adLoaderFactory = adLoaderFactory;
        this.adRequestParams = adRequestParams;
        this.adConfig = adConfig;
        this.overlayParams = overlayParams;
        this.rendererProvider = rendererProvider;
        this.webView = webView;
    }

    @Override // ads.client.OverlayDisplay
    public final void showOverlay(boolean overlayOption, Context context) {
        zzbek adWebView;
        // getDone runs before the try block, so an OverlayException thrown here is not caught by
        // the handler below.
        RendererHost rendererHost = AppUtils.getDone(this.rendererProvider);
        try {
            zzbek currentWebView = this.webView;
            // A new web view is built only when the current view's zzaby() is true and
            // RECREATE_OVERLAY_WEB_VIEW is on; if either is false, the stored view is reused as
            // is.
            if (!currentWebView.zzaby() || !((Boolean) AdsGlobals.instance.utilityService.zzd(AdFlags.RECREATE_OVERLAY_WEB_VIEW)).booleanValue()) {
                adWebView = currentWebView;
            } else {
                // The replacement is created for the request's ad unit. It then gets the renderer
                // metadata, a tracker bound to this.context, attachment to the loader holder and
                // two listeners, and finally loads the overlay's url and html.
                adWebView = this.adLoaderFactory.createAdView(this.adRequestParams.adUnitId);
                zzagl.zza(adWebView, rendererHost.getMetadata());
                zzcfo tracker = new zzcfo();
                tracker.zzc(this.context, adWebView.getView());
                rendererHost.getAdLoaderHolder().attachAd(adWebView, true);
                adWebView.zzabj().zza(new PlaybackStateListener(tracker, adWebView));
                adWebView.zzabj().zza(adWebView::zzum);
                adWebView.zzb(this.overlayParams.dimensions.url, this.overlayParams.dimensions.html, null);
            }
            // Applied to whichever view was chosen, so reused and new views reach the parcel in
            // the same state.
            adWebView.zzba(true);
            zzq.zzkw();
            boolean isScreenOn = ScreenStateHolder.isScreenOn(this.context);
            OverlayParams overlayParams = this.overlayParams;
            boolean allowSkip = overlayParams.allowSkip;
            boolean allowBack = overlayParams.allowBack;
            // Only screen state, overlayOption, allowSkip and allowBack vary per call; the other
            // four arguments are fixed.
            com.google.android.gms.ads.internal.zzg overlaySettings = new com.google.android.gms.ads.internal.zzg(false, isScreenOn, false, 0.0f, -1, overlayOption, allowSkip, allowBack);
            zzq.zzkv();
            // The cast requires rendererHost to be a RendererHostImpl; any other implementation
            // throws ClassCastException, which the catch does not handle.
            RendererEvents rendererEvents = ((RendererHostImpl) rendererHost).rendererEventsProvider.get();
            int orientation = this.overlayParams.orientation;
            zzazz adConfig = this.adConfig;
            String placement = this.overlayParams.placement;
            // The parcel carries the chosen web view, so a recreated view is the one passed on,
            // and it opens on the context parameter rather than this.context.
            com.google.android.gms.ads.internal.overlay.zzn.zza(context, new AdOverlayInfoParcel(null, rendererEvents, null, adWebView, orientation, adConfig, placement, overlaySettings, this.overlayParams.dimensions.url, this.overlayParams.dimensions.html), true);
        } catch (OverlayException e) {
            // Logged with an empty message, after which showOverlay returns normally.
            AppUtils.logError("", e);
        }
    }
}
