/*
 * Declares a Binder interface that yields an Android Account, with a stub base class and a client
 * proxy. asInterface turns an IBinder into an AccountAccessor: it returns the in-process object
 * when the binder holds one and otherwise wraps the binder in AccountAccessorProxy, whose
 * getAccount passes transaction code 2 to transact and reads an Account from the reply.
 */
package common.connection;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.binder.BaseProxy;
import ipc.binder.BaseStub;
import ipc.binder.ParcelCodec;

public interface AccountAccessor extends IInterface {
    Account getAccount() throws RemoteException;

    public static abstract class AccountAccessorStub extends BaseStub implements AccountAccessor {
        public static AccountAccessor asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder living in this process answers with its own object under this descriptor,
            // so no parcel round trip is made.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (queryLocalInterface instanceof AccountAccessor) {
                return (AccountAccessor) queryLocalInterface;
            }
            return new AccountAccessorProxy(iBinder);
        }

        protected AccountAccessorStub() {
            super(null);
        }

        public static final class AccountAccessorProxy extends BaseProxy implements AccountAccessor {
            public AccountAccessorProxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.common.internal.IAccountAccessor");
            }

            @Override
            public final Account getAccount() throws RemoteException {
                Parcel data = obtainParcel();
                Parcel reply = transact(2, data);
                Account account = ParcelCodec.readParcelable(reply, Account.CREATOR);
                // The reply is recycled only after the Account has been read out of it.
                reply.recycle();
                return account;
            }
        }
    }
}
