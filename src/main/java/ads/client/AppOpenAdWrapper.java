/*
 * App-open ad that only holds the delegate given at construction and adds no behavior of its own.
 */
package ads.client;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdWrapper extends AppOpenAd {
    public final AppOpenDelegate delegate;

    public AppOpenAdWrapper(AppOpenDelegate delegate) {
        this.delegate = delegate;
    }
}
