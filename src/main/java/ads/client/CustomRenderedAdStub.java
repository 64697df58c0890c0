/*
 * A binder stub that decodes incoming transactions for the custom rendered ad interface and passes
 * each one to an abstract method that subclasses implement. Codes 1 and 2 write a string reply,
 * code 3 passes on an unwrapped IObjectWrapper, and codes 4 and 5 record a click or an impression.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import ipc.binder.BaseStub;

public abstract class CustomRenderedAdStub extends BaseStub implements AdResponseData {
    public CustomRenderedAdStub() {
        super("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (i) {
            case 1:
                String zzro = zzro();
                // The no-exception header goes before the string, so the caller reads the status
                // first and then the payload.
                parcel2.writeNoException();
                parcel2.writeString(zzro);
                break;
            case 2:
                String content = getContent();
                parcel2.writeNoException();
                parcel2.writeString(content);
                break;
            case 3:
                zzn(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                break;
            case 4:
                recordClick();
                parcel2.writeNoException();
                break;
            case 5:
                recordImpression();
                parcel2.writeNoException();
                break;
            // An unknown code returns false and nothing is written to the reply.
            default:
                return false;
        }
        return true;
    }
}
