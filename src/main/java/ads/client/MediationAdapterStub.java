/*
 * Turns incoming binder transactions into calls on the MediationAdapter methods a subclass
 * implements. dispatchTransaction switches on the transaction code, reads each argument from the
 * data parcel in the exact order the caller wrote it, calls the matching method, then writes a
 * no-exception marker followed by any result to the reply. Each case that takes a listener binder
 * resolves it the same way: null stays null, an object from this process is cast directly, and a
 * binder from another process is wrapped in a MediationAdapterListenerProxy. Codes with no case,
 * such as 29, make the method return false.
 */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzaci;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzuj;
import com.google.android.gms.internal.ads.zzum;

import com.google.android.gms.dynamic.IObjectWrapper;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseStub;

/**
 * Base class for Mediation Adapter stubs.
 */
public abstract class MediationAdapterStub extends BaseStub implements MediationAdapter {
    public MediationAdapterStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
    }

    /**
     * Returns true when the code matched a case and false from the default branch for any other
     * code; flags is not read by any case.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Shared by every case that reads a listener binder, and each of those cases assigns it on
        // both branches before the adapter method is called.
        MediationAdapterListener listener;
        switch (code) {
            // Code 1 reads, in order, an IObjectWrapper binder, a zzum parcelable, a zzuj
            // parcelable, a string and a listener binder; reading out of the writer's order would
            // misread every later field.
            case 1: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzum adSize = ParcelCodec.readParcelable(data, zzum.CREATOR);
                zzuj adRequest = ParcelCodec.readParcelable(data, zzuj.CREATOR);
                String parameter = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                // A null listener binder is passed on as a null listener instead of being
                // rejected, so initialize receives null in that case.
                if (listenerBinder == null) {
                    listener = null;
                } else {
                    // queryLocalInterface returns the listener object itself only when it lives in
                    // this process and implements the descriptor, so it is used without
                    // marshalling; a binder from another process yields null here and is wrapped
                    // in a proxy that forwards calls across it.
                    IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(listenerBinder);
                    }
                }
                // If initialize throws, writeNoException is never reached and the exception leaves
                // dispatchTransaction without a reply status.
                initialize(wrapper, adSize, adRequest, parameter, listener);
                // The no-exception marker is written before any result, so a caller reading the
                // reply finds the status first.
                reply.writeNoException();
                break;
            }
            // Code 2 reads no arguments; the view wrapper is written as an interface binder after
            // the status marker.
            case 2: {
                IObjectWrapper view = getView();
                reply.writeNoException();
                ParcelCodec.writeInterface(reply, view);
                break;
            }
            // Code 3 has the same layout as code 1 minus the zzum parcelable, and hands the values
            // to requestInterstitialAd.
            case 3: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzuj adRequest = ParcelCodec.readParcelable(data, zzuj.CREATOR);
                String parameter = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder == null) {
                    listener = null;
                } else {
                    IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(listenerBinder);
                    }
                }
                requestInterstitialAd(wrapper, adRequest, parameter, listener);
                reply.writeNoException();
                break;
            }
            // Codes 4, 5, 8, 9 and 12 read nothing from the data parcel and only report success
            // after their call returns.
            case 4:
                showInterstitial();
                reply.writeNoException();
                break;
            case 5:
                destroy();
                reply.writeNoException();
                break;
            // Code 6 extends the layout of code 1 with a second string read right after the first
            // and before the listener binder.
            case 6: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzum adSize = ParcelCodec.readParcelable(data, zzum.CREATOR);
                zzuj adRequest = ParcelCodec.readParcelable(data, zzuj.CREATOR);
                String parameter = data.readString();
                String extraParameter = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder == null) {
                    listener = null;
                } else {
                    IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(listenerBinder);
                    }
                }
                requestBannerAd(wrapper, adSize, adRequest, parameter, extraParameter, listener);
                reply.writeNoException();
                break;
            }
            // Code 7 follows code 3's layout with an extra string before the listener binder.
            case 7: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzuj adRequest = ParcelCodec.readParcelable(data, zzuj.CREATOR);
                String parameter = data.readString();
                String extraParameter = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder == null) {
                    listener = null;
                } else {
                    IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(listenerBinder);
                    }
                }
                requestRewardedAd(wrapper, adRequest, parameter, extraParameter, listener);
                reply.writeNoException();
                break;
            }
            case 8:
                pause();
                reply.writeNoException();
                break;
            case 9:
                resume();
                reply.writeNoException();
                break;
            case 10:
                // Arguments are read inline, and Java evaluates them left to right, so the parcel
                // must hold a wrapper, a zzuj parcelable, a string, a listener binder unwrapped by
                // BinderUnwrapper and then a trailing string.
                requestAdWithListener(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), ParcelCodec.readParcelable(data, zzuj.CREATOR), data.readString(), BinderUnwrapper.unwrap(data.readStrongBinder()), data.readString());
                reply.writeNoException();
                break;
            case 11:
                // Code 11 reads only a zzuj parcelable and then a string.
                setAdRequest(ParcelCodec.readParcelable(data, zzuj.CREATOR), data.readString());
                reply.writeNoException();
                break;
            case 12:
                showVideo();
                reply.writeNoException();
                break;
            case 13: {
                // Boolean results are computed first and written through ParcelCodec only after
                // the status marker.
                boolean isInitialized = isInitialized();
                reply.writeNoException();
                ParcelCodec.writeBoolean(reply, isInitialized);
                break;
            }
            case 14: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzuj adRequest = ParcelCodec.readParcelable(data, zzuj.CREATOR);
                String parameter = data.readString();
                String extraParameter = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder == null) {
                    listener = null;
                } else {
                    IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(listenerBinder);
                    }
                }
                // The zzaci parcelable and the string list are read inside the call, after the
                // listener binder was already consumed, so in the parcel they must trail the
                // listener in that order.
                requestNativeAd(wrapper, adRequest, parameter, extraParameter, listener, ParcelCodec.readParcelable(data, zzaci.CREATOR), data.createStringArrayList());
                reply.writeNoException();
                break;
            }
            // Codes 15, 16, 24, 26 and 27 each take no arguments and write their returned object
            // as an interface binder through ParcelCodec.writeInterface.
            case 15: {
                NativeAdapterHolder nativeAdapter = getNativeAdapter();
                reply.writeNoException();
                ParcelCodec.writeInterface(reply, nativeAdapter);
                break;
            }
            case 16: {
                NativeAdViewContent nativeAdView = getNativeAdView();
                reply.writeNoException();
                ParcelCodec.writeInterface(reply, nativeAdView);
                break;
            }
            case 17: {
                // Codes 17 to 19 each write their returned Bundle as a parcelable after the status
                // marker.
                Bundle adapterInfo = getAdapterInfo();
                reply.writeNoException();
                ParcelCodec.writeParcelable(reply, adapterInfo);
                break;
            }
            case 18: {
                Bundle interstitialAdapterInfo = getInterstitialAdapterInfo();
                reply.writeNoException();
                ParcelCodec.writeParcelable(reply, interstitialAdapterInfo);
                break;
            }
            case 19: {
                Bundle rewardedAdapterInfo = getRewardedAdapterInfo();
                reply.writeNoException();
                ParcelCodec.writeParcelable(reply, rewardedAdapterInfo);
                break;
            }
            case 20:
                // Code 20 reads a zzuj parcelable followed by two strings; the first string read
                // becomes loadAd's second argument.
                loadAd(ParcelCodec.readParcelable(data, zzuj.CREATOR), data.readString(), data.readString());
                reply.writeNoException();
                break;
            case 21:
                // Codes 21 and 30 each read a single IObjectWrapper binder and pass it to
                // setContext or setViewContext respectively.
                setContext(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 22: {
                boolean isReady = isReady();
                reply.writeNoException();
                ParcelCodec.writeBoolean(reply, isReady);
                break;
            }
            case 23:
                // Code 23 reads a wrapper binder, a listener binder unwrapped by BinderUnwrapper
                // and a string list, in that order.
                initializeWithListener(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), BinderUnwrapper.unwrap(data.readStrongBinder()), data.createStringArrayList());
                reply.writeNoException();
                break;
            case 24: {
                NativeAdHolder nativeAdHolder = getNativeAdHolder();
                reply.writeNoException();
                ParcelCodec.writeInterface(reply, nativeAdHolder);
                break;
            }
            case 25:
                // Code 25 reads one boolean through ParcelCodec and passes it straight to
                // setImmersiveMode.
                setImmersiveMode(ParcelCodec.readBoolean(data));
                reply.writeNoException();
                break;
            case 26: {
                VideoControllerApi videoController = getVideoController();
                reply.writeNoException();
                ParcelCodec.writeInterface(reply, videoController);
                break;
            }
            case 27: {
                AdapterListenerHolder listenerHolder = getListenerHolder();
                reply.writeNoException();
                ParcelCodec.writeInterface(reply, listenerHolder);
                break;
            }
            case 28: {
                // Code 28 uses the same layout as code 3 but hands the values to loadBanner.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzuj adRequest = ParcelCodec.readParcelable(data, zzuj.CREATOR);
                String parameter = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder == null) {
                    listener = null;
                } else {
                    IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(listenerBinder);
                    }
                }
                loadBanner(wrapper, adRequest, parameter, listener);
                reply.writeNoException();
                break;
            }
            case 30:
                setViewContext(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 31:
                // Code 31 unwraps its second binder with TypedBinderUnwrapper rather than
                // BinderUnwrapper, then reads a typed list built with the zzahk creator.
                initializeWithRenderers(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), TypedBinderUnwrapper.unwrap(data.readStrongBinder()), data.createTypedArrayList(zzahk.CREATOR));
                reply.writeNoException();
                break;
            case 32: {
                // Code 32 mirrors the layout of code 28 and calls requestAppOpenAd instead.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzuj adRequest = ParcelCodec.readParcelable(data, zzuj.CREATOR);
                String parameter = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder == null) {
                    listener = null;
                } else {
                    IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(listenerBinder);
                    }
                }
                requestAppOpenAd(wrapper, adRequest, parameter, listener);
                reply.writeNoException();
                break;
            }
            case 33: {
                // Codes 33 and 34 each write a returned zzaoj object as a parcelable after the
                // status marker.
                zzaoj responseInfo = getResponseInfo();
                reply.writeNoException();
                ParcelCodec.writeParcelable(reply, responseInfo);
                break;
            }
            case 34: {
                zzaoj sdkInfo = getSdkInfo();
                reply.writeNoException();
                ParcelCodec.writeParcelable(reply, sdkInfo);
                break;
            }
            default:
                // No case exists for 29 or for codes above 34, so those reach here and are
                // reported as unhandled.
                return false;
        }
        // Every case that breaks out of the switch lands here, so true means the code was matched
        // and answered.
        return true;
    }
}
