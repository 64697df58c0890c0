/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.view.View;

import ads.client.PlaybackCallback;

/** An ad's web view. */
public interface zzbek {
    View getView();

    void loadUrl(String url);

    void destroy();

    void zzabd();

    Client zzabj();

    boolean zzaby();

    void zzb(String url, String html, String extra);

    void zzba(boolean value);

    void zzum();

    /** Hears the web view's page events. */
    interface Client {
        void zza(PlaybackCallback callback);

        /** Runs once the page has loaded. */
        void zza(Runnable onLoaded);

        void zzaav();
    }
}
