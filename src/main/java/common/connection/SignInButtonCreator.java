/*
 * Declares a Binder interface that takes a wrapped object and a SignInButtonConfig and returns
 * another IObjectWrapper.
 */
package common.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.SignInButtonConfig;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SignInButtonCreator extends IInterface {
    IObjectWrapper getSignInButton(IObjectWrapper objectWrapper, SignInButtonConfig signInButtonConfig) throws RemoteException;
}
