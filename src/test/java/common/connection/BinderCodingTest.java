/*
 * Checks the hand-written Parcel coding of three binder interfaces without any remote process. The
 * callbacks stub is fed Parcels built in the test, and the certificate and account proxies talk to
 * local Binder subclasses that check the interface token and write the reply. The recorded calls
 * and values show which fields are written or read in which order.
 */
package common.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.zzc;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderCodingTest {

    @Test
    public void gmsCallbacksStubDispatchesByCode() throws Exception {
        List<String> calls = new ArrayList<>();
        // Only the callbacks that the codes should reach record a call; the expected list at the
        // end shows that the info callback is never reached.
        GmsCallbacks.GmsCallbacksStub stub = new GmsCallbacks.GmsCallbacksStub() {
            @Override
            public void onServiceConnected(int i, IBinder iBinder, Bundle bundle) {
                calls.add("connected " + i + " " + (iBinder != null) + " " + bundle.getString("k"));
            }

            @Override
            public void onServiceConnectedWithInfo(int i, IBinder iBinder, zzc info) {
                calls.add("info " + i);
            }

            @Override
            public void onStatusWithExtras(int i, Bundle bundle) {
                calls.add("status " + i + " " + bundle);
            }
        };
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Parcel data = Parcel.obtain();
        // Layout for code 1: the int argument, the binder, a 1 flag meaning a Bundle follows, then
        // the Bundle.
        data.writeInt(7);
        data.writeStrongBinder(new Binder());
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        // Rewinds the Parcel so the stub reads from the first int it was given.
        data.setDataPosition(0);
        Parcel reply = Parcel.obtain();
        assertTrue(stub.zza(1, data, reply, 0));
        // A handled call leaves something in the reply.
        assertTrue(reply.dataSize() > 0);

        data = Parcel.obtain();
        data.writeInt(3);
        // A 0 flag means no Bundle follows, so the status callback gets null and records "status 3
        // null".
        data.writeInt(0);
        data.setDataPosition(0);
        assertTrue(stub.zza(2, data, Parcel.obtain(), 0));

        reply = Parcel.obtain();
        // An unknown code returns false and writes nothing to the reply.
        assertFalse(stub.zza(9, Parcel.obtain(), reply, 0));
        assertEquals(0, reply.dataSize());
        assertEquals(List.of("connected 7 true v", "status 3 null"), calls);
    }

    @Test
    public void certificatesProxyWritesQueryThenWrapperAndReadsBoolean() throws Exception {
        IBinder wrapped = new Binder();
        List<Object> received = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Fails the transaction unless the proxy wrote this interface token first.
                data.enforceInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
                received.add(code);
                received.add(data.readInt());
                received.add(data.readStrongBinder());
                reply.writeNoException();
                // No exception followed by 1 is read back as true.
                reply.writeInt(1);
                return true;
            }
        };
        IObjectWrapper wrapper = () -> wrapped;

        assertTrue(GoogleCertificatesApiStub.asInterface(remote).verifyCertificate(null, wrapper));
        // Code 5, then 0 for the null query argument, then the wrapper's binder.
        assertEquals(List.of(5, 0, wrapped), received);
    }

    @Test
    public void accountAccessorProxyReadsAccountOrNull() throws Exception {
        Account account = new Account("a@b.c", "com.google");
        boolean[] present = {true};
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.common.internal.IAccountAccessor");
                assertEquals(2, code);
                reply.writeNoException();
                // The flag int tells the proxy whether an Account follows.
                reply.writeInt(present[0] ? 1 : 0);
                if (present[0]) {
                    account.writeToParcel(reply, 0);
                }
                return true;
            }
        };
        AccountAccessor accessor = AccountAccessor.AccountAccessorStub.asInterface(remote);
        assertEquals(account, accessor.getAccount());
        present[0] = false;
        // With the flag at 0 the helper returns null instead of an Account.
        assertNull(AccountAccessorHelper.getAccountSafely(accessor));
    }
}
