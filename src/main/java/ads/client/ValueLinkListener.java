/*
 * Handler that ignores the web view object and parameters it receives and calls zzakm on the
 * owner's delegate.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzaga;

import java.util.Map;

public final class ValueLinkListener implements zzaga {
  public final LinkOwner owner;

  public ValueLinkListener(LinkOwner owner) {
    this.owner = owner;
  }

  @Override
  public final void zza(Object webViewObject, Map params) {
    owner.delegate.zzakm();
  }
}
