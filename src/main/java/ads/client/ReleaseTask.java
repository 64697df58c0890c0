/*
 * Task whose run calls zzsy on the object that zzajs.zza returns for the held zzajs.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzajs;

public final class ReleaseTask implements RunnableTask {
  public final zzajs adHolder;

  public ReleaseTask(zzajs adHolder) {
    this.adHolder = adHolder;
  }

  @Override
  public final void run() {
    zzajs.zza(adHolder).zzsy();
  }
}
