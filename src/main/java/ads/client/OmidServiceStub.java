/*
 * Client-side binder proxy for the OMID service interface. Each method writes its arguments into a
 * parcel from obtainParcel in a fixed order, sends it through transact under its own numeric code,
 * and reads any result from the reply. The codes and the write order must match what the remote
 * side reads. Changing a code or swapping two writes would make the remote read the wrong values.
 * Replies that carry no result are recycled straight after transact.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import app.common.util.text.StringFactory;
import ipc.binder.ParcelCodec;
import ipc.binder.BaseProxy;

public final class OmidServiceStub extends BaseProxy implements OmidService {
    public OmidServiceStub(IBinder remote) {
        super(remote, "com.google.android.gms.ads.omid.IOmid");
    }

    @Override
    public final void startSession(IObjectWrapper wrapper, IObjectWrapper otherWrapper) {
        Parcel obtainParcel = obtainParcel();
        ParcelCodec.writeInterface(obtainParcel, wrapper);
        ParcelCodec.writeInterface(obtainParcel, otherWrapper);
        transact(8, obtainParcel).recycle();
    }

    @Override
    public final void setupSession(IObjectWrapper wrapper, IObjectWrapper otherWrapper) {
        Parcel obtainParcel = obtainParcel();
        ParcelCodec.writeInterface(obtainParcel, wrapper);
        ParcelCodec.writeInterface(obtainParcel, otherWrapper);
        transact(5, obtainParcel).recycle();
    }

    @Override
    public final boolean isSessionActive(IObjectWrapper wrapper) {
        Parcel obtainParcel = obtainParcel();
        ParcelCodec.writeInterface(obtainParcel, wrapper);
        // The variable now holds the reply from transact, which carries the boolean that is read
        // next.
        obtainParcel = transact(2, obtainParcel);
        boolean readBoolean = ParcelCodec.readBoolean(obtainParcel);
        obtainParcel.recycle();
        return readBoolean;
    }

    @Override
    public final String getVersion() {
        // No arguments are written; the parcel goes out as obtained, and the version string is
        // read from the reply.
        Parcel reply = transact(6, obtainParcel());
        String version = reply.readString();
        reply.recycle();
        return version;
    }

    @Override
    public final void registerAdView(IObjectWrapper wrapper) {
        Parcel obtainParcel = obtainParcel();
        ParcelCodec.writeInterface(obtainParcel, wrapper);
        transact(7, obtainParcel).recycle();
    }

    @Override
    public final void finishSession(IObjectWrapper wrapper) {
        Parcel obtainParcel = obtainParcel();
        ParcelCodec.writeInterface(obtainParcel, wrapper);
        transact(4, obtainParcel).recycle();
    }

    @Override
    public final IObjectWrapper createSession(String first, IObjectWrapper wrapper, String second, String third, String fourth, String fifth) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(first);
        ParcelCodec.writeInterface(obtainParcel, wrapper);
        obtainParcel.writeString(second);
        obtainParcel.writeString(third);
        obtainParcel.writeString(fourth);
        obtainParcel.writeString(fifth);
        return StringFactory.wrap(transact(9, obtainParcel));
    }
}
