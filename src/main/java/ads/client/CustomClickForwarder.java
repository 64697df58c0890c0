/*
 * Adapts internal custom-click callbacks to the public NativeCustomTemplateAd listener, converting
 * the holder with NativeAdConverter.convert and forwarding the clicked value unchanged.
 */
package ads.client;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public final class CustomClickForwarder extends CustomClickListenerStub {
    public final NativeCustomTemplateAd.OnCustomClickListener listener;

    public CustomClickForwarder(NativeCustomTemplateAd.OnCustomClickListener listener) {
        this.listener = listener;
    }

  @Override
  public final void onCustomClick(NativeAdHolder holder, String value) {
    listener.onCustomClick(NativeAdConverter.convert(holder), value);
  }
}
