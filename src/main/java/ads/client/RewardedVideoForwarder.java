/*
 * Relays rewarded-video events to a zzbrx listener, attaching the custom data and ad unit that
 * were taken from AdData at construction; start and completion events pass straight through.
 */
package ads.client;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzatc;
import com.google.android.gms.internal.ads.zzbrx;

import javax.annotation.ParametersAreNonnullByDefault;

public final class RewardedVideoForwarder implements RewardedVideoListener {
  @Nullable
  public final zzatc rewardItem;
  public final zzbrx rewardListener;
  public final String customData;
  public final String adUnit;

  @Override
  @ParametersAreNonnullByDefault
  public final void zza(zzatc reward) {
    // A reward item preset in AdData overrides the one reported. If both are null, the forwarded
    // item is built from "" and 1. Example: preset null and reported item with a_4 = "x", a_5 = 5
    // gives a new zzatc("x", 5).
    zzatc item = rewardItem != null ? rewardItem : reward;
    zzatc rewardItem = new zzatc(item != null ? item.a_4 : "", item != null ? item.a_5 : 1);
    rewardListener.zzb(rewardItem, customData, adUnit);
  }

  @Override
  public final void zzsm() {
    rewardListener.onRewardedVideoStarted();
  }

  @Override
  public final void zzsn() {
    rewardListener.onRewardedVideoCompleted();
  }

  public RewardedVideoForwarder(zzbrx rewardListener, AdData adData) {
    this.rewardListener = rewardListener;
    this.rewardItem = adData.rewardItem;
    this.customData = adData.customData;
    this.adUnit = adData.adUnit;
  }
}
