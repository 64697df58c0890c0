package ads.client;

import android.support.v4.media.MediaBrowserCompatApi21;

import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;

import java.util.concurrent.ExecutionException;

public final class ExecutionErrorMapper implements zzdqj {
  public final static zzdqj INSTANCE = new ExecutionErrorMapper();

  @Override
  public final zzdri zzf(Object error) {
    // The input must be an ExecutionException; only its cause goes on, so wrapper frames are
    // stripped.
    return MediaBrowserCompatApi21.a.a(((ExecutionException)error).getCause());
  }
}
