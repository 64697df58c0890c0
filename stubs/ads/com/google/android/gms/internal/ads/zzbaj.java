/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.FutureTask;

/** A future whose value or failure is set once, by its owner; it runs no task of its own. */
public class zzbaj<V> extends FutureTask<V> implements zzdri<V> {
    public zzbaj() {
        super(() -> null);
    }

    @Override
    public void set(V value) {
        super.set(value);
    }

    @Override
    public void setException(Throwable error) {
        super.setException(error);
    }
}
