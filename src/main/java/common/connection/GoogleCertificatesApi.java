package common.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.zzq;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface GoogleCertificatesApi extends IInterface {
    /**
     * Sends a certificate query and a wrapped object to the remote service and returns its boolean
     * answer.
     */
    boolean verifyCertificate(zzq query, IObjectWrapper objectWrapper) throws RemoteException;
}
