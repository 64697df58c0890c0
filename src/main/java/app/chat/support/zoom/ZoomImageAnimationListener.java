package app.chat.support.zoom;

import android.animation.Animator;

import com.talretia.clmchat.Utils.ZoomImageView.ZoomImageView;

/**
 * Ends the zoom back into the valid scale range: once the animation is over the matrix values and
 * the display rectangle are read again and the view is redrawn.
 */
public class ZoomImageAnimationListener implements Animator.AnimatorListener {

    public final ZoomImageView view;

    public ZoomImageAnimationListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.updateDisplayRect();
        view.invalidate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
