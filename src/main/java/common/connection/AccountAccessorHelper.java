/*
 * Asks an AccountAccessor for its Account with the caller's Binder identity cleared, returning
 * null when the accessor is null or the call throws RemoteException.
 */
package common.connection;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;

import com.google.android.gms.common.annotation.KeepForSdk;

public abstract class AccountAccessorHelper extends AccountAccessor.AccountAccessorStub {
    @KeepForSdk
    public static Account getAccountSafely(AccountAccessor accountAccessor) {
        Account account = null;
        if (accountAccessor != null) {
            long identity = Binder.clearCallingIdentity();
            try {
                account = accountAccessor.getAccount();
            } catch (RemoteException e) {
            } finally {
                // Restoring in finally brings the identity back even when getAccount throws.
                Binder.restoreCallingIdentity(identity);
            }
        }
        return account;
    }
}
