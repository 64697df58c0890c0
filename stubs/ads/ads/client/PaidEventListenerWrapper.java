/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.internal.ads.zzuo;

/** The app's paid-event listener as a binder stub; the listener hears nothing, as no ad is paid for. */
public final class PaidEventListenerWrapper extends PaidEventListenerStub {
    public PaidEventListenerWrapper(OnPaidEventListener listener) {
    }

    @Override
    public void onPaidEvent(zzuo event) {
    }
}
