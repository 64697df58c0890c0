/*
 * Loads a mediated ad for a fixed ad unit through a zzctx factory and reports the class name of
 * the current adapter. Every method synchronizes on the instance, so adapter is always read and
 * cleared under one lock. loadAd clears adapter and hands the factory a zzcts built around this
 * loader. No method here assigns a non-null adapter.
 */
package ads.client;

import android.os.RemoteException;
import com.talretia.clmchat.Utils.AppUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcts;
import com.google.android.gms.internal.ads.zzctx;
import com.google.android.gms.internal.ads.zzuj;

import javax.annotation.concurrent.GuardedBy;

public final class MediationLoader {
    public final zzctx<AdContent> adapterFactory;
    public final String adUnitId;
    @Nullable
    @GuardedBy("this") public AdResponseStream adapter;
    @GuardedBy("this") public boolean destroyed;

    public MediationLoader(zzctx<AdContent> adapterFactory, String adUnitId) {
        this.adapterFactory = adapterFactory;
        this.adUnitId = adUnitId;
    }

    public final synchronized boolean isLoading() {
        return this.adapterFactory.isLoading();
    }

    public final synchronized String getMediationAdapterClassName() {
        String mediationAdapterClassName;
        try {
            // A null adapter yields null. A RemoteException from the remote call is logged and
            // also yields null, so callers never see the exception.
            mediationAdapterClassName = this.adapter != null ? this.adapter.getMediationAdapterClassName() : null;
        } catch (RemoteException e) {
            AppUtils.logWarning("#007 Could not call remote method.", e);
            mediationAdapterClassName = null;
        }
        return mediationAdapterClassName;
    }

    public final synchronized void loadAd(zzuj adRequest, int adOrientation) {
        // Clearing first makes the name queries return null during the new request instead of the
        // previous adapter's name.
        this.adapter = null;
        // adOrientation is passed into AdOptions unchanged.
        AdOptions adOptions = new AdOptions(adOrientation);
        this.adapterFactory.zza(adRequest, this.adUnitId, adOptions, new zzcts(this));
    }

    /**
     * Gives the same result as getMediationAdapterClassName, with the same null and logging
     * behavior.
     */
    public final synchronized String getAdapterClassName() {
        String mediationAdapterClassName;
        try {
            mediationAdapterClassName = this.adapter != null ? this.adapter.getMediationAdapterClassName() : null;
        } catch (RemoteException e) {
            mediationAdapterClassName = null;
            AppUtils.logWarning("#007 Could not call remote method.", e);
        }
        return mediationAdapterClassName;
    }
}
