/*
 * Relays initialization results: when statuses arrive, onStatusesReceived maps the list through
 * StatusMapper.mapStatuses and passes the result straight to the stored
 * OnInitializationCompleteListener.
 */
package ads.client;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.zzaha;

import java.util.List;

public final class InitializationCallback extends StatusCallback {
    public final OnInitializationCompleteListener listener;
    public final StatusMapper owner;

    public InitializationCallback(StatusMapper statusMapper, OnInitializationCompleteListener onInitializationCompleteListener, CallbackFactory callbackFactory) {
        this.owner = statusMapper;
        this.listener = onInitializationCompleteListener;
    }

    @Override // ads.client.StatusCallback
    public final void onStatusesReceived(List<zzaha> list) {
        // The listener runs synchronously inside this call, on whatever thread delivers the list,
        // and receives the mapper's result unchanged.
        this.listener.onInitializationComplete(StatusMapper.mapStatuses(list));
    }
}
