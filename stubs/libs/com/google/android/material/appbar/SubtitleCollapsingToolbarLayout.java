/* Stand-in for SubtitleCollapsingToolbarLayout (collapsingtoolbarlayout-subtitle, not served by the
 * registry here): Material's CollapsingToolbarLayout that keeps the subtitle text but does not draw
 * it; the pinned Toolbar inside shows its own subtitle. */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {
    private CharSequence subtitle;

    public SubtitleCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The subtitle is only stored here; the library itself draws it.
     */
    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }
}
