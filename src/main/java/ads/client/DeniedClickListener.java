/*
 * Dialog button handler that reports a fixed user-denied failure message to its DialogHost,
 * whichever button was pressed.
 */
package ads.client;

import android.content.DialogInterface;

public final class DeniedClickListener implements DialogInterface.OnClickListener {
    public final DialogHost host;

    public DeniedClickListener(DialogHost dialogHost) {
        this.host = dialogHost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.host.reportFailure("Operation denied by user.");
    }
}
