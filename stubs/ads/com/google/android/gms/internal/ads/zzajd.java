/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import java.util.Map;

/** Wraps another handler. */
public final class zzajd implements zzaga<Object> {
    private zzaga<?> wrapped;

    public static zzaga<?> zza(zzajd owner) {
        return owner.wrapped;
    }

    @Override
    public void zza(Object target, Map<String, String> params) {
    }
}
