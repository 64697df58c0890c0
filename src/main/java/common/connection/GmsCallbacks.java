/*
 * Declares the callbacks a remote service uses to report a connection or a status, plus a stub
 * that decodes incoming transactions into them. zza maps code 1 to onServiceConnected with a
 * Bundle, code 2 to onStatusWithExtras, and code 3 to onServiceConnectedWithInfo with a zzc; any
 * other code returns false.
 */
package common.connection;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzc;

import ipc.binder.BaseStub;
import ipc.binder.ParcelCodec;

public interface GmsCallbacks extends IInterface {
    void onServiceConnected(int i, IBinder iBinder, Bundle bundle) throws RemoteException;

    void onServiceConnectedWithInfo(int i, IBinder iBinder, zzc connectionInfo) throws RemoteException;

    void onStatusWithExtras(int i, Bundle bundle) throws RemoteException;

    abstract class GmsCallbacksStub extends BaseStub implements GmsCallbacks {
        public GmsCallbacksStub() {
            super("com.google.android.gms.common.internal.IGmsCallbacks");
        }

        /**
         * Arguments are read in the order the sender wrote them, an int, then a binder where
         * present, then the parcelable; writeNoException marks the reply as successful only for
         * handled codes.
         */
        @Override
        public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                onServiceConnected(data.readInt(), data.readStrongBinder(), ParcelCodec.readParcelable(data, Bundle.CREATOR));
            } else if (code == 2) {
                onStatusWithExtras(data.readInt(), ParcelCodec.readParcelable(data, Bundle.CREATOR));
            } else if (code != 3) {
                return false;
            } else {
                onServiceConnectedWithInfo(data.readInt(), data.readStrongBinder(), ParcelCodec.readParcelable(data, zzc.CREATOR));
            }
            reply.writeNoException();
            return true;
        }
    }
}
