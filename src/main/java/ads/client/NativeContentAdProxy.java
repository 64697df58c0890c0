/*
 * Client-side binder proxy for a native content ad. Every method fills a parcel from obtainParcel,
 * sends it under a fixed transaction code and decodes the reply. Most getters use a two-way
 * transact, read one value and then recycle the reply, while destroy, reportImpression and
 * reportClick use transactOneway and return without waiting. The codes must match the remote
 * side's numbering for the descriptor passed to the base class, or calls reach the wrong method.
 */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.common.util.text.StringFactory;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;
import java.util.List;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseProxy;

public final class NativeContentAdProxy extends BaseProxy implements NativeContentAdApi {
    public NativeContentAdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeContentAd");
    }

    @Override
    public final String getHeadline() {
        // Code 3 returns the headline string, and the reply is recycled only after the read
        // because reading a recycled parcel is invalid.
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        Parcel transact = transact(3, obtainAndWriteInterfaceToken);
        String headline = transact.readString();
        transact.recycle();
        return headline;
    }

    @Override
    public final IObjectWrapper getWrappedAdView() {
        // Code 2 returns a binder that StringFactory.wrap turns into an IObjectWrapper, and the
        // reply is handed to it without being recycled here.
        return StringFactory.wrap(transact(2, obtainParcel()));
    }

    @Override
    public final String getBody() {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        Parcel transact = transact(7, obtainAndWriteInterfaceToken);
        String body = transact.readString();
        transact.recycle();
        return body;
    }

    @Override
    public final void destroy() {
        // One-way call: it returns without waiting for the remote side, so no reply is read.
        transactOneway(10, obtainParcel());
    }

    @Override
    public final String getCallToAction() {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        // Code 8 carries the call-to-action text.
        Parcel transact = transact(8, obtainAndWriteInterfaceToken);
        String callToAction = transact.readString();
        transact.recycle();
        return callToAction;
    }

    @Override
    public final Bundle getExtras() {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        Parcel transact = transact(9, obtainAndWriteInterfaceToken);
        // Code 9 replies with a Bundle decoded through Bundle.CREATOR.
        Bundle bundle = ParcelCodec.readParcelable(transact, Bundle.CREATOR);
        transact.recycle();
        return bundle;
    }

    @Override
    public final String getMediationAdapterClassName() {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        // Code 17 returns the mediation adapter's class name as a string.
        Parcel transact = transact(17, obtainAndWriteInterfaceToken);
        String className = transact.readString();
        transact.recycle();
        return className;
    }

    @Override
    public final VideoControllerApi getVideoController() {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        Parcel transact = transact(11, obtainAndWriteInterfaceToken);
        // VideoControllerStub.asInterface turns the returned binder into a local object or a
        // proxy.
        VideoControllerApi asInterface = VideoControllerStub.asInterface(transact.readStrongBinder());
        transact.recycle();
        return asInterface;
    }

    @Override
    public final String getAdvertiser() {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        Parcel transact = transact(5, obtainAndWriteInterfaceToken);
        String advertiser = transact.readString();
        transact.recycle();
        return advertiser;
    }

    @Override
    public final List getImages() {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        Parcel transact = transact(4, obtainAndWriteInterfaceToken);
        // Code 4 replies with a list decoded by ParcelCodec.readArrayList.
        ArrayList readArrayList = ParcelCodec.readArrayList(transact);
        transact.recycle();
        return readArrayList;
    }

    @Override
    public final AdImage getLogo() {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        Parcel transact = transact(6, obtainAndWriteInterfaceToken);
        IBinder readStrongBinder = transact.readStrongBinder();
        AdImage logo;
        // A null binder means there is no logo and gives null; otherwise a same-process AdImage is
        // used directly and a remote one is wrapped in NativeAdImageProxy.
        if (readStrongBinder == null) {
            logo = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
            logo = queryLocalInterface instanceof AdImage ? (AdImage) queryLocalInterface : new NativeAdImageProxy(readStrongBinder);
        }
        transact.recycle();
        return logo;
    }

    @Override
    public final boolean isAdEligible(Bundle bundle) {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        // The bundle is the only argument, and code 13 replies with a boolean read by
        // ParcelCodec.readBoolean.
        ParcelCodec.writeParcelable(obtainAndWriteInterfaceToken, bundle);
        Parcel transact = transact(13, obtainAndWriteInterfaceToken);
        boolean eligible = ParcelCodec.readBoolean(transact);
        transact.recycle();
        return eligible;
    }

    @Override
    public final void reportImpression(Bundle bundle) {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        ParcelCodec.writeParcelable(obtainAndWriteInterfaceToken, bundle);
        // Reports the impression one way, so any failure on the remote side is not seen here.
        transactOneway(14, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void reportClick(Bundle bundle) {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        ParcelCodec.writeParcelable(obtainAndWriteInterfaceToken, bundle);
        // Code 12 sends the click bundle one way and gets no reply.
        transactOneway(12, obtainAndWriteInterfaceToken);
    }

    @Override
    public final AdChoicesInfo getAttributionInfo() {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        Parcel transact = transact(15, obtainAndWriteInterfaceToken);
        IBinder readStrongBinder = transact.readStrongBinder();
        AdChoicesInfo attributionInfo;
        // Same null handling as getLogo, with AttributionInfoProxy used for a remote binder.
        if (readStrongBinder == null) {
            attributionInfo = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
            attributionInfo = queryLocalInterface instanceof AdChoicesInfo ? (AdChoicesInfo) queryLocalInterface : new AttributionInfoProxy(readStrongBinder);
        }
        transact.recycle();
        return attributionInfo;
    }

    @Override
    public final IObjectWrapper getMediaWrapper() {
        // The code 16 reply is wrapped the same way as in getWrappedAdView.
        return StringFactory.wrap(transact(16, obtainParcel()));
    }
}
