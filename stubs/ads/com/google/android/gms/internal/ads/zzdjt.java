/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.os.AsyncTask;

import ads.client.BackgroundExecutor;

public final class zzdjt {
    /** Runs work on the shared background pool. */
    public static BackgroundExecutor zzats() {
        return AsyncTask.THREAD_POOL_EXECUTOR::execute;
    }
}
