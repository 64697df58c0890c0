/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

import ads.client.GassService;

/** The client of the GASS service, which is not present: it never connects. */
public final class zzdmr {
    public zzdmr(Context context, Looper looper, BaseGmsClient.BaseConnectionCallbacks callbacks,
                 BaseGmsClient.BaseOnConnectionFailedListener failedListener, int minVersion) {
    }

    public void checkAvailabilityAndConnect() {
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public void disconnect() {
    }

    public GassService zzaux() throws DeadObjectException {
        return null;
    }
}
