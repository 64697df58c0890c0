/*
 * Binder interface for rewarded ads: one lookup returns a zzaqw directly, and the loads, keyed by
 * zzaqu, zzarj or an id string, report their results through callbacks.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzaqu;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzarj;

public interface RewardedAdService extends IInterface {
    void loadAdInfo(zzaqu p0, AdResponseListener p1);

    zzaqw getRewardedAd(zzaqu p0);

    void loadAd(zzarj p0, AdServiceCallback p1);

    void loadAdForId(String p0, AdServiceCallback p1);

    void loadAdFromCache(zzarj p0, AdServiceCallback p1);

    void loadAdNoCache(zzarj p0, AdServiceCallback p1);
}
