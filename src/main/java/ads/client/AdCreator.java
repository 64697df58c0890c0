/*
 * Binder interface that yields a SignalGenerator from a wrapped payload and an int id.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdCreator extends IInterface
{
    SignalGenerator createAd(IObjectWrapper payloadFuture, int signalId);

}
