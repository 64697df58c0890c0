/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

/** A finished task: its type and name. */
public final class zzdkd {
    private final zzdkr type;
    private final String name;

    public zzdkd(zzdkr type, String name) {
        this.type = type;
        this.name = name;
    }

    public Object zzaua() {
        return type;
    }

    public String zzaub() {
        return name;
    }
}
