/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.content.pm.ApplicationInfo;

import java.util.concurrent.ScheduledExecutorService;

import ads.client.AppInfoSource;

public final class zzdcg implements zzdak<Object> {
    public zzdcg(AppInfoSource source, ScheduledExecutorService scheduler, boolean flag, ApplicationInfo applicationInfo) {
    }
}
