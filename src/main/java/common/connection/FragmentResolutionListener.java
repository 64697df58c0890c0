/*
 * A dialog click action that, when an Intent is present, starts it for a result through a
 * LifecycleFragment under the stored request code; with a null Intent the click does nothing but
 * dismiss the dialog.
 */
package common.connection;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;

public final class FragmentResolutionListener extends DialogClickListener {
    public final Intent intent;
    public final LifecycleFragment fragment;
    public final int requestCode;

    public FragmentResolutionListener(Intent intent, LifecycleFragment fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void performAction() {
        if (this.intent != null) {
            this.fragment.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
