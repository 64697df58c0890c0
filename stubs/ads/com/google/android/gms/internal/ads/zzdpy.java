/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class zzdpy {
    /** On the executor: waits for the input, then for the function's future on it. */
    public static <I, O> zzdri<O> zza(zzdri<I> input, zzdqj<? super I, O> function, Executor executor) {
        zzbaj<O> result = new zzbaj<>();
        executor.execute(() -> {
            try {
                result.set(function.zzf(input.get()).get());
            } catch (Exception e) {
                result.setException(e);
            }
        });
        return result;
    }
}
