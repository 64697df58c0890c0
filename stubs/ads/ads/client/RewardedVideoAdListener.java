/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzatc;

/** Hears a mediated rewarded video ad. */
public interface RewardedVideoAdListener extends IInterface {
    void onAdLoaded(IObjectWrapper ad) throws RemoteException;

    void onAdFailedToLoad(IObjectWrapper ad, int errorCode) throws RemoteException;

    void onAdClicked(IObjectWrapper ad) throws RemoteException;

    void onAdClosed(IObjectWrapper ad) throws RemoteException;

    void onVideoStarted(IObjectWrapper ad) throws RemoteException;

    void onAdLeftApplication(IObjectWrapper ad) throws RemoteException;

    void onRewarded(IObjectWrapper ad, zzatc reward) throws RemoteException;

    void onAdImpression(IObjectWrapper ad) throws RemoteException;

    void onAdFailedToShow(IObjectWrapper ad, int errorCode) throws RemoteException;

    void onVideoCompleted(IObjectWrapper ad) throws RemoteException;

    void onAdOpened(IObjectWrapper ad) throws RemoteException;

    void zzb(Bundle extras) throws RemoteException;
}
