/*
 * Shows an interstitial through the adapter wrapper held by a zzcnl: it sets the wrapper's
 * visibility, then asks its adapter to show. Any failure from the show call is logged and rethrown
 * as a RuntimeWrapperException that carries the original cause.
 */
package ads.client;

import android.content.Context;
import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzcnl;

public final class InterstitialShower implements InterstitialAction {
    public final zzcnl interstitialHolder;

    public InterstitialShower(final zzcnl interstitialHolder) {
        this.interstitialHolder = interstitialHolder;
    }

    @Override
    public final void showInterstitial(final boolean visible, final Context context) {
        try {
            try {
                ((InterstitialAdapterWrapper)interstitialHolder.zzdgp).setVisible(visible);
                final InterstitialAdapterWrapper adapterWrapper = (InterstitialAdapterWrapper)interstitialHolder.zzdgp;
                try {
                    adapterWrapper.adapter.showInterstitial();
                }
                catch (Throwable e) {
                    // Wrapping the failure in TaskException sends adapter failures to the logging
                    // handler below.
                    throw new TaskException(e);
                }
            }
            catch (TaskException ex) {
                AppUtils.logWarning("Cannot show interstitial.");
                throw new RuntimeWrapperException(ex.getCause());
            }
        }
        catch (Throwable undeclared) {
            // Passes on, unchanged, whatever escaped the inner handling, such as the
            // RuntimeWrapperException or a failed cast.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
