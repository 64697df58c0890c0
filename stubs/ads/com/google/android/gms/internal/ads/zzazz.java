/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

/** The SDK version the requests name. */
public final class zzazz {
    public final String a_4;

    public zzazz(int buildVersion, int sdkVersion, boolean clientJar) {
        this.a_4 = buildVersion + "." + sdkVersion + "." + (clientJar ? 1 : 0);
    }
}
