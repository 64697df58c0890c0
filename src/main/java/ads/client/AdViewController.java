/*
 * Backs an ad view container: reads the size and ad unit from XML attributes, stores listeners and
 * options set before loading, and on the first loadAd builds a remote AdManager, hands it the
 * stored listeners and options, and adds the manager's view to the container. Before that first
 * load the setters only store values; afterwards they also forward them to the manager. Each
 * remote call catches RemoteException and logs a #007 warning, and getters then fall back to null,
 * false or the stored value. setAdUnitId may succeed only once, and loadAd needs the sizes and ad
 * unit ID set first.
 */
package ads.client;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.RemoteException;
import com.talretia.clmchat.Utils.AppUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.R;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.OnCustomRenderedAdLoadedListener;
import com.google.android.gms.ads.zzb;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzum;
import com.google.android.gms.internal.ads.zzux;
import com.google.android.gms.internal.ads.zzvb;
import com.google.android.gms.internal.ads.zzze;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Functionality to support AdView.
 */
public final class AdViewController {

    public AdViewController(final ViewGroup container, final AttributeSet attrs,
                            final boolean isPublisherAdView) {
        // Uses the shared factory instance and placement 0, which createAdSize turns into d_4 =
        // false.
        this(container, attrs, isPublisherAdView, AdRequestFactory.instance, 0);
    }

    public AdViewController(final ViewGroup container, final AttributeSet attrs,
                            final boolean isPublisherAdView, final AdRequestFactory adRequestFactory, final int placement) {
        this.adDelegate = null;
        this.destroyed = new AtomicBoolean(false);
        this.container = container;
        this.placement = placement;
        // With no attributes nothing is parsed, so the sizes and ad unit ID must come later from
        // setAdSizes and setAdUnitId.
        if (attrs != null) {
            Context context = container.getContext();
            try {
                TypedArray a = context.getResources().obtainAttributes(attrs, R.styleable.AdsAttrs);
                String adSizeString = a.getString(R.styleable.AdsAttrs_adSize);
                String supportedAdSizesString = a.getString(R.styleable.AdsAttrs_adSizes);
                final boolean hasAdSizeStringAttribute = !TextUtils.isEmpty(adSizeString);
                final boolean hasSupportedAdSizesStringAttribute = !TextUtils.isEmpty(supportedAdSizesString);

                AdSize[] adSizesFromXml;
                // Accepts exactly one of the two attributes: adSize alone goes to the else branch,
                // adSizes alone falls through to parse the list, both present throws the "not
                // both" error, and neither throws the missing-attribute error.
                if (!hasAdSizeStringAttribute || hasSupportedAdSizesStringAttribute) {
                    if (hasAdSizeStringAttribute || !hasSupportedAdSizesStringAttribute) {
                        if (hasAdSizeStringAttribute) {
                            throw new IllegalArgumentException("Either XML attribute \"adSize\" or XML attribute \"supportedAdSizes\" should be specified, but not both.");
                        } else {
                            throw new IllegalArgumentException("Required XML attribute \"adSize\" was missing.");
                        }
                    }

                    adSizesFromXml = AdSizeParser.parse(supportedAdSizesString);
                } else {
                    adSizesFromXml = AdSizeParser.parse(adSizeString);
                }

                String adUnitIdFromXml = a.getString(R.styleable.AdsAttrs_adUnitId);
                if (TextUtils.isEmpty(adUnitIdFromXml)) {
                    throw new IllegalArgumentException("Required XML attribute \"adUnitId\" was missing.");
                }

                /*
                 * AdView supports a single AdSize; PublisherAdView allows several.
                 */
                if (!isPublisherAdView && adSizesFromXml.length != 1) {
                    // A non-publisher view still passes when the adSizes attribute parses to
                    // exactly one size.
                    throw new IllegalArgumentException("The adSizes XML attribute is only allowed on PublisherAdViews.");
                }
                // Assigned only after every check passes, so invalid XML leaves adSizes and
                // adUnitId null.
                this.adSizes = adSizesFromXml;
                this.adUnitId = adUnitIdFromXml;
            } catch (IllegalArgumentException e) {
                // Any IllegalArgumentException raised in the try block is logged and drawn into
                // the container in red on black at banner size, then the constructor returns early
                // and skips the edit-mode preview. Because adSizes and adUnitId stay null, a later
                // loadAd throws IllegalStateException unless the setters are called first.
                SdkInfo sdkInfo = AdsGlobals.instance.sdkInfo;
                zzum adSize = new zzum(context, AdSize.BANNER);
                String message = e.getMessage();
                String messageToPrint = e.getMessage();
                if (sdkInfo == null) {
                    throw null;
                }
                AppUtils.logError(messageToPrint);

                sdkInfo.showMessage(container, adSize, message, Color.RED, Color.BLACK);
                return;
            }

            // Edit-mode preview, reached only after the attributes parsed: draws an "Ads by
            // Google" placeholder sized from the first XML size.
            if (container.isInEditMode()) {
                SdkInfo sdkInfo = AdsGlobals.instance.sdkInfo;
                AdSize firstAdSizeFromXml = this.adSizes[0];
                int xmlDesiredPlacement = this.placement;
                zzum editModeAdSize;
                // Same mapping as createAdSize, applied to the first size only: INVALID becomes
                // zzum.d(), any other size gets d_4 set only for placement 1.
                if (firstAdSizeFromXml.equals(AdSize.INVALID)) {
                    editModeAdSize = zzum.d();
                } else {
                    editModeAdSize = new zzum(context, firstAdSizeFromXml);
                    editModeAdSize.d_4 = xmlDesiredPlacement == 1;
                }
                sdkInfo.showMessage(container, editModeAdSize, "Ads by Google", Color.BLACK, Color.WHITE);
            }
        }
    }

    public final void setAdUnitId(String adUnitId) {
        // An ID set from XML, by an earlier call, or cached by getAdUnitId blocks any further
        // change; a second call throws even when the value is equal.
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        } else {
            this.adUnitId = adUnitId;
        }
    }

    /**
     * Stored for replay at the first loadAd; if a manager already exists it is forwarded
     * immediately, and null is passed on as null instead of being wrapped.
     */
    public final void setVideoOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;

        try {
            if (adDelegate != null) {
                adDelegate.zza(videoOptions == null ? null : new zzze(videoOptions));
            }
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }
    }

    /**
     * Returns null before the first loadAd or when the remote call fails.
     */
    public final VideoControllerApi getVideoController() {
        AdManager adDelegate = this.adDelegate;
        if (adDelegate == null) {
            return null;
        }
        try {
            return adDelegate.getVideoController();
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
            return null;
        }
    }

    /**
     * Stored for replay at the first loadAd; with a manager present, a null listener is forwarded
     * as null, clearing the manager's listener.
     */
    public final void setAppEventListener(AppEventListener appEventListener) {
        try {
            this.appEventListener = appEventListener;
            if (this.adDelegate != null) {
                AdManager manager = this.adDelegate;
                AppEventListenerWrapper upgradedListener = null;
                if (appEventListener != null) {
                    upgradedListener = new AppEventListenerWrapper(appEventListener);
                }

                manager.zza(upgradedListener);
            }
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }

    }

    /**
     * Prefers the stored ID; only when none is stored and a manager exists does it ask the manager
     * and cache the answer, after which setAdUnitId throws if that answer was non-null.
     */
    public final String getAdUnitId() {
        if (this.adUnitId == null && this.adDelegate != null) {
            try {
                this.adUnitId = this.adDelegate.getAdUnitId();
            } catch (RemoteException e) {
                AppUtils.logWarning("#007 Could not call remote method.", e);
            }
        }

        return this.adUnitId;
    }

    /**
     * The manager's current size takes priority, rebuilt from zzum fields c_4, a_5 and a_6 through
     * zzb.zza. With no manager, a failed call or a null answer, the first stored size is returned,
     * or null when no sizes are stored.
     */
    public final AdSize getAdSize() {
        try {
            if (this.adDelegate != null) {
                zzum currentAdSize = this.adDelegate.zzkg();
                if (currentAdSize != null) {
                    return zzb.zza(currentAdSize.c_4, currentAdSize.a_5, currentAdSize.a_6);
                }
            }
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }

        AdSize[] adSizes = this.adSizes;
        if (adSizes != null) {
            return adSizes[0];
        }
        return null;
    }

    /**
     * If any entry equals AdSize.INVALID the whole list collapses to zzum.d(), ignoring the other
     * sizes and the placement; otherwise all sizes go into one zzum with d_4 true only for
     * placement 1. Example: {BANNER, INVALID} yields zzum.d(); {BANNER} with placement 1 yields a
     * zzum with d_4 = true.
     */
    public static zzum createAdSize(Context context, AdSize[] adSizes, int placement) {
        for (AdSize adSize : adSizes) {
            if (adSize.equals(AdSize.INVALID)) {
                return zzum.d();
            }
        }

        zzum result = new zzum(context, adSizes);
        result.d_4 = placement == 1;
        return result;
    }

    /**
     * Forwarded only when a manager exists, so before the first loadAd this does nothing; pause
     * and destroy behave the same way.
     */
    public final void resume() {
        try {
            if (this.adDelegate != null) {
                this.adDelegate.resume();
            }
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }
    }

    /**
     * Builds the manager lazily on the first call and reuses it afterwards; each call, first or
     * later, then sends a request built by AdRequestFactory.createRequest. On the first call the
     * listeners, options and view are attached before that request is sent.
     */
    public final void loadAd(AdRequest adRequest) {
        try {
            if (this.adDelegate == null) {
                // This IllegalStateException is not a RemoteException, so it escapes the method
                // and reaches the caller.
                if ((this.adSizes == null || this.adUnitId == null) && this.adDelegate == null) {
                    throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
                }

                Context context = this.container.getContext();
                zzum adSize = createAdSize(context, this.adSizes, this.placement);

                AdManager manager;
                // A size whose a_6 equals "search_v2" gets a manager built by zzvb, which is not
                // given the request tracker; every other size uses zzux with the tracker.
                if ("search_v2".equals(adSize.a_6)) {
                    RequestProcessor requestProcessor = AdsGlobals.instance.requestProcessor;
                    String adUnitId = this.adUnitId;
                    manager = (AdManager) (new zzvb(requestProcessor, context, adSize, adUnitId)).zzd(context, false);
                } else {
                    RequestProcessor requestProcessor = AdsGlobals.instance.requestProcessor;
                    String adUnitId = this.adUnitId;
                    RequestTracker tracker = this.requestTracker;

                    manager = (AdManager) (new zzux(requestProcessor, context, adSize, adUnitId, tracker)).zzd(context, false);
                }

                this.adDelegate = manager;
                // The proxy listener is attached to every new manager, whatever the caller has
                // set.
                this.adDelegate.zza(new ProxyListenerForwarder(this.proxyListener));
                // Listeners and options set before the first load are replayed here, because the
                // setters forward directly only once a manager exists.
                if (this.appEventHandler != null) {
                    this.adDelegate.zza(new AdListenerWrapper(this.appEventHandler));
                }

                if (this.appEventListener != null) {
                    this.adDelegate.zza(new AppEventListenerWrapper(this.appEventListener));
                }

                if (this.renderedAdListener != null) {
                    this.adDelegate.zza(new RenderedAdListenerWrapper(this.renderedAdListener));
                }

                if (this.videoOptions != null) {
                    this.adDelegate.zza(new zzze(this.videoOptions));
                }

                // The paid-event wrapper and manual-impressions flag are always sent, even when
                // the listener is null or the flag is false.
                this.adDelegate.zza(new PaidEventListenerWrapper(this.paidEventListener));
                this.adDelegate.setManualImpressionsEnabled(this.manualImpressions);

                // The manager's view is added only when it offers one; a RemoteException here is
                // logged by this inner catch, so the request below is still sent.
                try {
                    IObjectWrapper wrappedView = this.adDelegate.zzke();
                    if (wrappedView != null) {
                        View view = (View) ObjectWrapper.unwrap(wrappedView);
                        this.container.addView(view);
                    }
                } catch (RemoteException e) {
                    AppUtils.logWarning("#007 Could not call remote method.", e);
                }
            }

            // The tracker records the request's requestInfo only when the manager returns true for
            // the request.
            if (this.adDelegate.zza(AdRequestFactory.createRequest(this.container.getContext(), adRequest))) {
                this.requestTracker.requestInfo = adRequest.requestInfo;
            }
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }

    }

    /**
     * Passes null to ResponseInfo.zza when there is no manager or the remote call fails, and
     * returns whatever zza makes of it.
     */
    @Nullable
    public final ResponseInfo getResponseInfo() {
        AdResponseStream adResponseStream = null;

        try {
            if (this.adDelegate != null) {
                adResponseStream = this.adDelegate.zzki();
            }
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }
        return ResponseInfo.zza(adResponseStream);
    }

    public final void pause() {
        try {
            if (this.adDelegate != null) {
                this.adDelegate.pause();
            }
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }
    }

    public final void destroy() {
        try {
            if (this.adDelegate != null) {
                this.adDelegate.destroy();
            }
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }
    }

    /**
     * Kept in appEventHandler for replay at the first loadAd as an AdListenerWrapper; with a
     * manager present it is forwarded at once, and null is forwarded as null.
     */
    public final void setAdListener(AdListenerDelegate adListener) {
        try {
            this.appEventHandler = adListener;
            if (this.adDelegate != null) {
                AdManager manager = this.adDelegate;
                AdListenerWrapper upgradedListener = null;
                if (adListener != null) {
                    upgradedListener = new AdListenerWrapper(adListener);
                }

                manager.zza(upgradedListener);
            }
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }

    }

    /**
     * Replaces the stored sizes, pushes a rebuilt zzum to an existing manager, and requests a
     * layout pass in all cases so the container is measured again with the new sizes.
     */
    public final void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;

        try {
            if (this.adDelegate != null) {
                this.adDelegate.zza(createAdSize(this.container.getContext(), this.adSizes, this.placement));
            }
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }

        this.container.requestLayout();
    }

    /**
     * Returns false before the first loadAd or when the remote call fails.
     */
    public final boolean isLoading() {
        try {
            if (this.adDelegate != null) {
                return this.adDelegate.isLoading();
            }
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }

        return false;
    }

    /**
     * Returns null before the first loadAd or when the remote call fails.
     */
    public final String getMediationAdapterClassName() {
        try {
            if (this.adDelegate != null) {
                return this.adDelegate.zzkh();
            }
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }

        return null;
    }

    public AdListener adListener;
    /**
     * Passed to managers built by zzux and updated with requestInfo after each accepted request.
     */
    public final RequestTracker requestTracker = new RequestTracker();
    public final VideoController videoController = new VideoController();
    /**
     * Wrapped in a ProxyListenerForwarder and attached to the manager when it is created.
     */
    public final ProxyListener proxyListener = new ProxyListener(this);
    public ViewGroup container;
    /**
     * Null until the first loadAd; each method checks it and acts only on local state while it is
     * null.
     */
    public AdManager adDelegate;
    public final AtomicBoolean destroyed;
    /**
     * Set from XML or setAdSizes; loadAd throws while it is null.
     */
    public AdSize[] adSizes;
    public String adUnitId;
    public AppEventListener appEventListener;
    /**
     * Holds the listener given to setAdListener.
     */
    public AdListenerDelegate appEventHandler;
    /**
     * Replayed to the manager at the first load when non-null.
     */
    public OnCustomRenderedAdLoadedListener renderedAdListener;
    public VideoOptions videoOptions;
    public boolean manualImpressions;
    /**
     * Only the value 1 sets d_4 in built sizes; any other value leaves it false.
     */
    public int placement;
    /**
     * May be null; it is still wrapped and sent at the first load.
     */
    @Nullable
    public OnPaidEventListener paidEventListener;
}
