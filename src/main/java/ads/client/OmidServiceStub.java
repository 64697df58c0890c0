package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.wrapper.ObjectWrapper;
import support.binder.StringFactory;

/**
 * Client proxy for the remote OMID interface; each method sends a fixed transaction code and
 * writes arguments in the order the remote side reads them.
 */
public final class OmidServiceStub extends RemoteProxyBase implements OmidService {
    public OmidServiceStub(IBinder remote) {
        super(remote, "com.google.android.gms.ads.omid.IOmid");
    }

    @Override
    public final void startSession(ObjectWrapper wrapper, ObjectWrapper otherWrapper) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeObjectWrapper(obtainParcel, wrapper);
        ParcelUtils.writeObjectWrapper(obtainParcel, otherWrapper);
        // No-reply call with code 8; both wrappers are written in argument order.
        transactNoReply(8, obtainParcel);
    }

    @Override
    public final void setupSession(ObjectWrapper wrapper, ObjectWrapper otherWrapper) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeObjectWrapper(obtainParcel, wrapper);
        ParcelUtils.writeObjectWrapper(obtainParcel, otherWrapper);
        transactNoReply(5, obtainParcel);
    }

    @Override
    public final boolean isSessionActive(ObjectWrapper wrapper) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeObjectWrapper(obtainParcel, wrapper);
        // Code 2 returns a boolean read from the reply, which is then recycled.
        obtainParcel = transact(2, obtainParcel);
        boolean readBoolean = ParcelUtils.readBoolean(obtainParcel);
        obtainParcel.recycle();
        return readBoolean;
    }

    @Override
    public final String getVersion() {
        // Code 6 takes no arguments and returns a string.
        Parcel reply = transact(6, obtainParcel());
        String version = reply.readString();
        reply.recycle();
        return version;
    }

    @Override
    public final void registerAdView(ObjectWrapper wrapper) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeObjectWrapper(obtainParcel, wrapper);
        transactNoReply(7, obtainParcel);
    }

    @Override
    public final void finishSession(ObjectWrapper wrapper) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeObjectWrapper(obtainParcel, wrapper);
        transactNoReply(4, obtainParcel);
    }

    @Override
    public final ObjectWrapper createSession(String first, ObjectWrapper wrapper, String second, String third, String fourth, String fifth) {
        // Code 9 writes strings and the wrapper interleaved as first, wrapper, second, third,
        // fourth, fifth; changing this order breaks the remote read.
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(first);
        ParcelUtils.writeObjectWrapper(obtainParcel, wrapper);
        obtainParcel.writeString(second);
        obtainParcel.writeString(third);
        obtainParcel.writeString(fourth);
        obtainParcel.writeString(fifth);
        // The reply parcel is handed to StringFactory.wrap without being recycled here.
        return StringFactory.wrap(transact(9, obtainParcel));
    }
}
