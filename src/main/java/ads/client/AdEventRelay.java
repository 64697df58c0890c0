package ads.client;

import android.os.RemoteException;
import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzdej;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Relays ad events to the listeners held by the last relay in its chain.
 */
public final class AdEventRelay implements AdFailureListener, AdLoadedListener, AdEventLink {

    public final ListenerHolder loader;

    public AdEventRelay(ListenerHolder loader) {
        this.loader = loader;
    }

    /** The wrapped remote listener holder. */
    public final AtomicReference<RemoteAdLoadListener> listenerRef =
            new AtomicReference<>();

    /** The wrapped secondary remote listener holder. */
    public final AtomicReference<SecondaryRemoteListener> secondaryListenerRef =
                new AtomicReference<>();

    /** The wrapped ad listener holder. */
    public final AtomicReference<AdLoadedListener> adListenerRef =
            new AtomicReference<>();


    /** The next relay in the chain. */
    public AdEventRelay next = null;

    @Override
    public final void setNext(AdEventLink next) {
        // Any link that is not an AdEventRelay throws ClassCastException here; null is accepted
        // and ends the chain.
        this.next = (AdEventRelay) next;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {

        // forward to the last relay in the chain
        AdEventRelay link = this;
        // Walks to the tail each call, so a cycle in the chain would loop forever.
        while (link.next != null) {
            link = link.next;
        }

        final RemoteAdLoadListener listener = link.listenerRef.get();

        // With no remote listener set on the tail, the failure is dropped silently.
        if (listener != null) {
            try {
                // A RemoteException is logged with the error code lost; it never reaches the
                // caller.
                listener.onAdFailedToLoad(errorCode);
            } catch (RemoteException e) {
                AppUtils.logWarning("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public final void onAdLoaded() {

        // forward to the last relay in the chain
        AdEventRelay link = this;
        while (link.next != null) {
            link = link.next;
        }
        // Only the tail's ad listener is notified, never this relay's own listener unless it is
        // the tail.
        AppUtils.callListener(link.adListenerRef, (zzdej<AdLoadedListener>) AdLoadedListener::onAdLoaded);
    }

}
