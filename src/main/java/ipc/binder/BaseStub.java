package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of a binder interface: registers itself under its descriptor and hands each
 * incoming call to {@link #dispatchTransaction}, which subclasses override.
 */
public class BaseStub extends Binder implements IInterface {

    protected BaseStub() {
        this(null);
    }

    /** A null descriptor registers no local interface. */
    protected BaseStub(String descriptor) {
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are the system's own, such as the interface query.
        // Binder handles them first, and those it does not handle still reach dispatchTransaction.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else if (getInterfaceDescriptor() != null) {
            // Each user call must start with the token BaseProxy writes. enforceInterface throws
            // SecurityException on a mismatch. With no descriptor, nothing is checked.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    /** Handles one call; returns false for a code the interface does not know. */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return zza(code, data, reply, flags);
    }

    /** The same hook under the name common.connection.GmsCallbacks.GmsCallbacksStub overrides. */
    public boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // By default no code is known, so every call returns false.
        return false;
    }
}
