/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.IInterface;
import android.os.Parcelable;

/** A mediation adapter's listener, sent over binder either as a binder or as a parcel. */
public interface AdapterListenerHolder extends IInterface, Parcelable {
}
