/*
 * A dialog click action that, when it holds an Intent, starts it from the stored Activity for a
 * result under the stored request code; with a null Intent the click only dismisses the dialog.
 */
package common.connection;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResolutionListener extends DialogClickListener {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityResolutionListener(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void performAction() {
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
