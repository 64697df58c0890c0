package ads.client;

import android.os.IInterface;

import ads.mobile.platform.sdk.wrapper.ObjectWrapper2;

public interface AdCreator extends IInterface
{
    /**
     * The payload is passed wrapped so it can cross the binder boundary.
     */
    SignalGenerator createAd(ObjectWrapper2 payloadFuture, int signalId);

}
