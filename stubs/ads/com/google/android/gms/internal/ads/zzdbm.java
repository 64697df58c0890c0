/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import ads.client.BackgroundExecutor;
import ads.client.ClientInfoSource;

public final class zzdbm implements zzdak<Object> {
    public zzdbm(ClientInfoSource source, int flags, Context context, zzawd settings, ScheduledExecutorService scheduler,
                 BackgroundExecutor executor) {
    }
}
