/* Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): only the members the app and ads.client call; no ad is ever fetched or shown, and a load ends with "no fill". */
package com.google.android.gms.ads;

import ads.client.AdResponseStream;

/** What the last response was; there is none. */
public final class ResponseInfo {
    public static ResponseInfo zza(AdResponseStream responseStream) {
        return null;
    }
}
