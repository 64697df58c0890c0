/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class zzdpb {
    public static List<zzdak<?>> zza(zzdak<?> first, zzdak<?> second, zzdak<?> third, zzdak<?> fourth, zzdak<?> fifth,
                                     zzdak<?> sixth, zzdak<?>... rest) {
        List<zzdak<?>> sources = new ArrayList<>(Arrays.asList(first, second, third, fourth, fifth, sixth));
        sources.addAll(Arrays.asList(rest));
        return sources;
    }
}
