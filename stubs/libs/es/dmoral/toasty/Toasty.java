/* Stand-in for Toasty (es.dmoral.toasty, not served by any registry): each call returns a plain
 * android.widget.Toast (Toast.makeText, short duration) carrying the given text; no styling. */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class Toasty {

    /**
     * These give an unstyled Toast, unlike Toasty, which tints it and adds an icon.
     */
    public static Toast error(Context context, @StringRes int message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, @StringRes int message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
