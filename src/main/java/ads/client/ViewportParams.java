/*
 * Kind and size of a viewport. Type 0 is empty, type 1 carries an explicit height and width, and
 * types 2 and 3 have zero size; only type 3 counts as full screen.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzum;

public final class ViewportParams {
    public final int height;
    public final int type;
    public final int width;

    public ViewportParams(int type, int height, int width) {
        this.type = type;
        this.height = height;
        this.width = width;
    }

    public final boolean isFullScreen() {
        return this.type == 3;
    }

    /**
     * The flags are checked in the order a_4, c, b_3, so a_4 wins when several are set. With none
     * set, the result is type 1 with height from options.d and width from options.b.
     */
    public static ViewportParams fromOptions(zzum options) {
        if (options.a_4) {
            return new ViewportParams(3, 0, 0);
        }
        if (options.c) {
            return new ViewportParams(2, 0, 0);
        }
        if (options.b_3) {
            return empty();
        }
        return new ViewportParams(1, options.d, options.b);
    }

    public static ViewportParams empty() {
        return new ViewportParams(0, 0, 0);
    }
}
