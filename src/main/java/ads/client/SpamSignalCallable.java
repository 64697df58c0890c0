/*
 * Callable that asks the provider's signal generator to add spam signals to a click Uri, passing
 * the provider's context and the View unwrapped from the given wrapper. The resulting Uri is
 * returned only when it carries an "ms" query parameter; otherwise the call throws.
 */
package ads.client;

import android.net.Uri;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.concurrent.Callable;

/**
 * Appends spam signals to a click URL.
 */
public final class SpamSignalCallable implements Callable {
    public final Uri clickUri;
    public final AdErrorReporter provider;
    public final IObjectWrapper view;

    public SpamSignalCallable(AdErrorReporter provider, Uri clickUri, IObjectWrapper view) {
        this.provider = provider;
        this.clickUri = clickUri;
        this.view = view;
    }

    @Override
    public final Object call() throws Exception {
    Uri uri;
    AdErrorReporter provider = this.provider;
    Uri clickUri = this.clickUri;
    IObjectWrapper view = this.view;
    if (provider != null) {
      try {
        uri = provider.signalGenerator.appendSpamSignals(clickUri, provider.context, (View) ObjectWrapper.unwrap(view), null);
      } catch (SignalException e) {
        AppUtils.logWarning("", e);
        // On SignalException the unchanged click Uri goes on to the "ms" check, so the call still
        // succeeds if that Uri already held the parameter.
        uri = clickUri;
      }
      String queryParameter = uri.getQueryParameter("ms");
      if (queryParameter != null) {
        return uri;
      }
      throw new Exception("Failed to append spam signals to click url.");
    } else throw null;
  }
}
