/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzuj;
import com.google.android.gms.internal.ads.zzum;
import com.google.android.gms.internal.ads.zzze;

/** A banner's ad manager on the ad service's side. */
public interface AdManager {
    boolean zza(zzuj request) throws RemoteException;

    void zza(AdListenerWrapper listener) throws RemoteException;

    void zza(AppEventListenerWrapper listener) throws RemoteException;

    void zza(RenderedAdListenerWrapper listener) throws RemoteException;

    void zza(PaidEventListenerWrapper listener) throws RemoteException;

    void zza(ProxyListenerForwarder listener) throws RemoteException;

    void zza(zzze videoOptions) throws RemoteException;

    void zza(zzum adSize) throws RemoteException;

    void setManualImpressionsEnabled(boolean enabled) throws RemoteException;

    /** The ad's view, wrapped. */
    IObjectWrapper zzke() throws RemoteException;

    zzum zzkg() throws RemoteException;

    String zzkh() throws RemoteException;

    AdResponseStream zzki() throws RemoteException;

    VideoControllerApi getVideoController() throws RemoteException;

    String getAdUnitId() throws RemoteException;

    boolean isLoading() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void destroy() throws RemoteException;
}
