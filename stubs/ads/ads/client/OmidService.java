/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The Open Measurement service. The session manager calls it under other names than its proxy
 * implements; the default methods pair each call with the proxy method of the same arguments.
 */
public interface OmidService extends IInterface {
    boolean isSessionActive(IObjectWrapper wrapper);

    IObjectWrapper createSession(String partnerName, IObjectWrapper webView, String a, String b, String c, String d);

    void setupSession(IObjectWrapper session, IObjectWrapper view);

    void startSession(IObjectWrapper session, IObjectWrapper view);

    void registerAdView(IObjectWrapper session);

    void finishSession(IObjectWrapper session);

    String getVersion();

    default boolean initialize(IObjectWrapper context) throws RemoteException {
        return isSessionActive(context);
    }

    default IObjectWrapper createAdSession(String partnerName, IObjectWrapper webView, String a, String b, String c, String d)
            throws RemoteException {
        return createSession(partnerName, webView, a, b, c, d);
    }

    default void registerAdView(IObjectWrapper session, IObjectWrapper view) throws RemoteException {
        setupSession(session, view);
    }

    default void attachAdView(IObjectWrapper session, IObjectWrapper view) throws RemoteException {
        startSession(session, view);
    }

    default void start(IObjectWrapper session) throws RemoteException {
        registerAdView(session);
    }

    default void finish(IObjectWrapper session) throws RemoteException {
        finishSession(session);
    }
}
