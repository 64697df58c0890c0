package common.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.zzq;

import wrapper.ObjectWrapper2;

public interface GoogleCertificatesApi extends IInterface {
    /**
     * Sends a zzk and a wrapped object to the remote service and returns its boolean answer.
     */
    boolean verifyCertificate(zzq zzk, ObjectWrapper2 objectWrapper) throws RemoteException;
}
