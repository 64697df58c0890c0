/*
 * Stateless mapper, shared through INSTANCE, that unwraps an ExecutionException and returns a
 * failed future holding its cause; input of any other type throws ClassCastException.
 */
package ads.client;

import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;

import java.util.concurrent.ExecutionException;

public final class ExecutionErrorMapper implements zzdqj {
  public final static zzdqj INSTANCE = new ExecutionErrorMapper();

  @Override
  public final zzdri zzf(Object error) {
    return AppUtils.failedFuture(((ExecutionException)error).getCause());
  }
}
