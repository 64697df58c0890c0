/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.concurrent.Executor;

/** Gathers the signals of its sources; there are none to gather here. */
public final class zzdao {
    public static zzdao zza(Executor executor, List<zzdak<?>> sources) {
        return new zzdao();
    }

    public zzdri<Object> zzt(Object request) {
        zzbaj<Object> result = new zzbaj<>();
        result.set(null);
        return result;
    }
}
