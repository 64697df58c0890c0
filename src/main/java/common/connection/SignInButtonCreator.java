package common.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.SignInButtonConfig;

import wrapper.ObjectWrapper2;

public interface SignInButtonCreator extends IInterface {
    /**
     * Exchanges wrapped objects across binder to build a sign-in button from the given config.
     */
    ObjectWrapper2 getSignInButton(ObjectWrapper2 objectWrapper, SignInButtonConfig signInButtonConfig) throws RemoteException;
}
