/*
 * Forwards an ad metadata change to a remote listener over binder, and logs any RemoteException
 * rather than letting it propagate.
 */
package ads.client;

import android.os.RemoteException;
import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.ads.reward.AdMetadataListener;

public final class AdMetadataForwarder extends AdMetadataListener {
    public final MetadataHolder parent;
    public final RemoteAdMetadataListener listener;

    public AdMetadataForwarder(final MetadataHolder parent, final RemoteAdMetadataListener listener) {
        this.parent = parent;
        this.listener = listener;
    }

    @Override
    public final void onAdMetadataChanged() {
        // Skips the remote call while the holder's metadata is still null, so the listener only
        // hears about metadata that exists.
        if (this.parent.metadata != null) {
            try {
                this.listener.onAdMetadataChanged();
            }
            catch (RemoteException ex) {
                AppUtils.logWarning("#007 Could not call remote method.", ex);
            }
        }
    }
}
