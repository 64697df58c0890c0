/*
 * Callback that takes a target, which must be a RendererListener, and gives it the source's zzaua
 * value cast to zzdkr together with its zzaub value.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzbuk;
import com.google.android.gms.internal.ads.zzdkd;
import com.google.android.gms.internal.ads.zzdkr;

public final class ResultRelay implements zzbuk {
  public final zzdkd source;
  @Override
  public final void zzp(Object target)
  {
    ((RendererListener)target).onResult((zzdkr)source.zzaua(), source.zzaub());
  }
  public ResultRelay(zzdkd source) {
    this.source = source;
  }
}
