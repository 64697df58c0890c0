/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

/** Hears the result of a signal request. */
public interface SignalCallback extends IInterface {
    void onSuccess(String queryTokenId, String queryValue);

    void onError(String queryTokenId);

    void zza(String queryTokenId, String queryValue, Bundle extras);

    /** The stub's name for {@link #zza}. */
    default void onSuccessWithExtras(String queryTokenId, String queryValue, Bundle extras) {
        zza(queryTokenId, queryValue, extras);
    }
}
