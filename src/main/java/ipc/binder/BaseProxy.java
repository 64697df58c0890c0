package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: writes the descriptor into each request and sends it to the
 * remote binder.
 * The proxies declare no {@code throws RemoteException}; a RemoteException from the remote side
 * is passed on unchecked, to the callers that catch it.
 */
public class BaseProxy implements IInterface {
    protected final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A request parcel that starts with the interface descriptor. */
    protected Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request and waits; returns the reply (the caller recycles it). Recycles the request. */
    protected Parcel transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Throws the exception the remote side wrote into the reply. It must come before any
            // result is read.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            // On failure no caller receives the reply, so it is recycled here. On success the
            // caller owns it.
            reply.recycle();
            throw BaseProxy.<RuntimeException>rethrow(e);
        } finally {
            // The request is recycled on every path, so callers must not touch data after this
            // call.
            data.recycle();
        }
    }

    /** Sends the request without waiting for a reply. Recycles the request. */
    protected void transactOneway(int code, Parcel data) {
        try {
            // One-way calls pass no reply parcel and return without waiting for the remote side.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw BaseProxy.<RuntimeException>rethrow(e);
        } finally {
            data.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable e) throws T {
        // The cast is erased, so a checked RemoteException leaves here without being declared.
        throw (T) e;
    }
}
