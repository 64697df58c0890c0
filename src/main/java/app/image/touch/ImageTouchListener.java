package app.image.touch;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.talretia.clmchat.TelaPreEnviarImagem;

/**
 * Pinch to zoom (1x to 4x) a picture of the pre-send pager, and drag it while zoomed; while it is
 * zoomed the pager does not take the drag as a page swipe.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public final TelaPreEnviarImagem activity;
    public ScaleGestureDetector detector;
    public float scale = 1f;
    public float lastX, lastY;

    public ImageTouchListener(TelaPreEnviarImagem activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector == null) {
            detector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                    if (scale == 1f) {
                        v.setTranslationX(0);
                        v.setTranslationY(0);
                    }
                    return true;
                }
            });
        }
        detector.onTouchEvent(event);

        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f && !detector.isInProgress()) {
            v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
            v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        activity.pager.requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }
}
