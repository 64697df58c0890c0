/* Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): only the members the app and ads.client call; no ad is ever fetched or shown, and a load ends with "no fill". */
package com.google.android.gms.ads;

import ads.client.VideoControllerApi;

/** Controls an ad's video; there is none. */
public final class VideoController {
    public VideoControllerApi zzdu() {
        return null;
    }
}
