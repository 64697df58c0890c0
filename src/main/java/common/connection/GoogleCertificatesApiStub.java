/*
 * Turns an IBinder into a GoogleCertificatesApi: null gives null, a binder holding a local
 * implementation under the API's descriptor returns that object, and any other binder is wrapped
 * in GoogleCertificatesApiProxy.
 */
package common.connection;

import android.os.IBinder;
import android.os.IInterface;

import ipc.binder.BaseStub;

public abstract class GoogleCertificatesApiStub extends BaseStub implements GoogleCertificatesApi {
    public static GoogleCertificatesApi asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (queryLocalInterface instanceof GoogleCertificatesApi) {
            return (GoogleCertificatesApi) queryLocalInterface;
        }
        return new GoogleCertificatesApiProxy(iBinder);
    }

    protected GoogleCertificatesApiStub() {
        super(null);
    }
}
