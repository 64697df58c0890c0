/* Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): only the members the app and ads.client call; no ad is ever fetched or shown, and a load ends with "no fill". */
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;

/** Opens the overlay activity; there is none, so nothing opens. */
public final class zzn {
    public static void zza(Context context, AdOverlayInfoParcel info, boolean notify) {
    }
}
