/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Looper;

import ads.client.ConnectionErrorListener;
import ads.client.StreamListener;

/** The client of the cache service, which is not present: it never connects. */
public final class zzsg {
    public zzsg(Context context, Looper looper, StreamListener streamListener, ConnectionErrorListener errorListener) {
    }

    public void checkAvailabilityAndConnect() {
    }

    public void disconnect() {
    }
}
