/*
 * Runs a subclass's performAction when a dialog button is clicked, ignores
 * ActivityNotFoundException, and dismisses the dialog in every case through finally.
 */
package common.connection;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

public abstract class DialogClickListener implements DialogInterface.OnClickListener {
    public abstract void performAction();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            performAction();
        } catch (ActivityNotFoundException e) {
            return;
        } finally {
            dialogInterface.dismiss();
        }
    }
}
