/*
 * Client side of the certificate API: verifyCertificate writes the query parcelable and then the
 * object wrapper into a parcel, sends transaction code 5, and reads a single boolean from the
 * reply before recycling it.
 */
package common.connection;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.zzq;
import com.google.android.gms.dynamic.IObjectWrapper;

import ipc.binder.BaseProxy;
import ipc.binder.ParcelCodec;

public final class GoogleCertificatesApiProxy extends BaseProxy implements GoogleCertificatesApi {
    public GoogleCertificatesApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean verifyCertificate(zzq query, IObjectWrapper objectWrapper) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelCodec.writeParcelable(data, query);
        ParcelCodec.writeInterface(data, objectWrapper);
        Parcel reply = transact(5, data);
        boolean result = ParcelCodec.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
