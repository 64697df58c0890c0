/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

public final class zzajw {
    /** -1 rejected, 0 pending, 1 resolved. */
    private int status;

    public int getStatus() {
        return status;
    }

    public void reject() {
        status = -1;
    }

    public void zzsy() {
    }
}
