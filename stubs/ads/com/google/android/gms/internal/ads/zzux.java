/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.dynamic.IObjectWrapper;

import ads.client.AdListenerWrapper;
import ads.client.AdManager;
import ads.client.AdResponseStream;
import ads.client.AppEventListenerWrapper;
import ads.client.PaidEventListenerWrapper;
import ads.client.ProxyListenerForwarder;
import ads.client.RenderedAdListenerWrapper;
import ads.client.RequestProcessor;
import ads.client.RequestTracker;
import ads.client.VideoControllerApi;

/** Creates a banner's ad manager. There is no ad service: the manager never has an ad. */
public class zzux {
    private final String adUnitId;

    public zzux(RequestProcessor processor, Context context, zzum adSize, String adUnitId, RequestTracker tracker) {
        this.adUnitId = adUnitId;
    }

    public AdManager zzd(Context context, boolean remote) {
        return new NoFillAdManager(adUnitId);
    }

    /** Accepts every request and tells the ad listener, on the main thread, that no ad came. */
    static final class NoFillAdManager implements AdManager {
        private final String adUnitId;
        private AdListenerWrapper adListener;

        NoFillAdManager(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public boolean zza(zzuj request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            });
            return true;
        }

        @Override
        public void zza(AdListenerWrapper listener) {
            this.adListener = listener;
        }

        @Override
        public void zza(AppEventListenerWrapper listener) {
        }

        @Override
        public void zza(RenderedAdListenerWrapper listener) {
        }

        @Override
        public void zza(PaidEventListenerWrapper listener) {
        }

        @Override
        public void zza(ProxyListenerForwarder listener) {
        }

        @Override
        public void zza(zzze videoOptions) {
        }

        @Override
        public void zza(zzum adSize) {
        }

        @Override
        public void setManualImpressionsEnabled(boolean enabled) {
        }

        @Override
        public IObjectWrapper zzke() {
            return null;
        }

        @Override
        public zzum zzkg() {
            return null;
        }

        @Override
        public String zzkh() {
            return null;
        }

        @Override
        public AdResponseStream zzki() {
            return null;
        }

        @Override
        public VideoControllerApi getVideoController() {
            return null;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public boolean isLoading() {
            return false;
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void destroy() {
            adListener = null;
        }
    }
}
