/*
 * Displays one bitmap in a custom view and lets the user pan it with one finger, pinch-zoom it
 * with two, fling it, and cycle preset zoom levels by double tap. All placement lives in
 * imageMatrix, which onDraw applies when drawing the bitmap. setBitmap and onSizeChanged together
 * build the display bitmap and a centered fit-in matrix once both a bitmap and a non-zero size
 * exist. Touch handling edits the matrix directly; on release, animateToValidScale and the
 * scroller's fling pull it back within the scale limits and the translation range from
 * getLimitBounds. Methods that read matrixValues first refresh it through updateDisplayRect,
 * because that array is only a cached copy of the matrix.
 */
package com.talretia.clmchat.Utils.ZoomImageView;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewConfigurationCompat;
import androidx.core.widget.ScrollerCompat;

import app.chat.support.zoom.ZoomImageAnimationListener;

/**
 * Image viewer that supports pan and zoom.
 */
public class ZoomImageView extends View {
    public int doubleTapTimeout;
    public long lastTapTime = 0;
    /**
     * Milliseconds between the previous single-tap release and the current finger down, or -1 when
     * no single tap is pending; a value up to doubleTapTimeout makes the next release a double
     * tap.
     */
    public long tapInterval = -1;
    /**
     * Pointer ids, not indices, of the two fingers that started a pinch; MOVE events turn them
     * back into indices with findPointerIndex because indices shift as fingers come and go.
     */
    public int primaryPointerId;
    public int secondaryPointerId;
    /**
     * Zoom preset last chosen by double tap; a pinch resets it to USER, so the next double tap
     * starts the cycle again at FIT_IN.
     */
    public ScaleLevel scaleLevel = ScaleLevel.USER;

    public ValueAnimator animator;

    public RectF viewBounds = new RectF();
    public Matrix imageMatrix = new Matrix();
    public Matrix tempMatrix = new Matrix();
    /**
     * Cached copy of imageMatrix's nine values. It is stale after any matrix change until
     * updateDisplayRect runs again.
     */
    public float[] matrixValues = new float[9];
    /**
     * Scratch arrays for computeScaledCenter, which tries a scale on tempMatrix without touching
     * imageMatrix.
     */
    public float[] tempMatrixValues = new float[9];

    public Handler handler = new Handler();
    public ScrollerCompat scroller;
    public VelocityTracker velocityTracker;
    public int viewHeight;
    public int viewWidth;
    public float currentScale;
    /**
     * First level that createScaleAnimator skipped because it matched the current scale; it stops
     * the skip recursion once the cycle comes back round to that level.
     */
    public ScaleLevel pendingLevel;
    public Runnable clickRunnable = new Runnable() {
        @Override public void run() {
            // Runs only if no second tap cancels it within doubleTapTimeout, so a double tap never
            // also fires a click.
            performClick();
        }
    };

    public boolean isScaling;
    public int tapTimeout;
    public int touchSlop;
    public float initialSpan;
    /**
     * Span ratio at the previous pinch MOVE, relative to initialSpan; dividing the new ratio by it
     * gives the scale change for just this frame.
     */
    public float lastSpanRatio;
    public float maxScale = 1;
    public float minScale = 1;
    /**
     * Margin a pinch may go past minScale or maxScale while the fingers are down;
     * animateToValidScale removes the excess on release.
     */
    public float overscale = 0;
    /**
     * sourceBitmap is what the caller gave; displayBitmap is what is drawn, a downscaled copy when
     * the source is larger than 4096 pixels on a side.
     */
    public Bitmap sourceBitmap;
    public Bitmap displayBitmap;
    public PointF downPoint = new PointF();
    public PointF lastTouchPoint = new PointF();
    public PointF scaleCenter = new PointF();
    public PointF previousCenter = new PointF();
    /**
     * Filled by computeScaledCenter with the image's target position and size, which
     * animateToValidScale then animates toward.
     */
    public RectF boundsRect = new RectF();
    public RectF displayRect = new RectF();
    public ZoomImageView(Context context) {
        super(context);
        init();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reads platform tap timings and a touch slop of half the paging slop; maxScale is 4 and
     * overscale 1, so a pinch can reach scale 5 before being pulled back to 4.
     */
    public final void init() {
        tapTimeout = ViewConfiguration.getTapTimeout();
        doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
        touchSlop = touchSlop / 2;
        scroller = ScrollerCompat.create(getContext(), new DecelerateInterpolator());
        maxScale = 4.0f;
        overscale = 1.0f;
        setDrawingCacheEnabled(true);
    }

    /**
     * Brings scale and position back into their valid ranges after a gesture, with one 300 ms
     * animation. Only a scale that is out of range is changed; the position is then fixed either
     * by a pure translation or by choosing a pivot so the scale animation itself lands the image
     * in bounds.
     */
    public final void animateToValidScale() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Refreshes matrixValues so the current scale and the displayRect origin match the matrix
        // as the gesture left it.
        updateDisplayRect();

        float currentSacle = matrixValues[Matrix.MSCALE_X];
        float validScale = currentSacle;
        if (currentSacle < minScale) {
            validScale = minScale;
        } else if (currentSacle > maxScale) {
            validScale = maxScale;
        }

        // Also moves scaleCenter to the pivot that lands the image inside the limits, and writes
        // that landing position into boundsRect.
        PointF scaledCenter = computeScaledCenter(validScale, scaleCenter, boundsRect);

        // Already in range at the current scale and position, so no animation is made and animator
        // is left null.
        if (boundsRect.left == displayRect.left
                && boundsRect.top == displayRect.top
                && validScale == currentSacle) {
            animator = null;
        } else {
            animator = createAnimator(null);
            // Scale is valid but the image is out of bounds: only translate from the current
            // origin to the clamped one. With an unchanged scale, computeScaledCenter clamps the
            // current translation, so boundsRect holds exactly that target.
            if (validScale == currentSacle) {
                animator.addUpdateListener(new TransformListener(displayRect.left, displayRect.top,
                        boundsRect.left, boundsRect.top, true));
            } else {
                animator.addUpdateListener(
                        new TransformListener(currentSacle, validScale, scaledCenter.x, scaledCenter.y));
                if (validScale > currentSacle) {
                    animator.addListener(new ZoomImageAnimationListener(this));
                }
            }
        }
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * Every animation here runs an int from 0 to 100 over 300 ms; listeners divide by 100 to get a
     * 0..1 fraction and apply their own easing.
     */
    public final ValueAnimator createAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(300);
        if (listener != null) {
            valueAnimator.addUpdateListener(listener);
        }
        return valueAnimator;
    }

    /**
     * Builds the double-tap animation toward a preset scale around the tapped point. It returns
     * null when no preset differs from the current scale. The caller starts the animator and
     * stores it.
     */
    public final ValueAnimator createScaleAnimator(float focusX, float focusY,
                                              ScaleLevel scaleLevel) {
        updateDisplayRect();
        float destScale;
        float oldScale = matrixValues[Matrix.MSCALE_X];
        switch (scaleLevel) {
            // FIT_IN shows the whole bitmap. For a 1080x1920 view and a 2000x1000 bitmap, the
            // ratios are 0.54 and 1.92, so the scale is 0.54; FIT_OUT takes 1.92 instead to fill
            // the view. Both are then clamped to minScale and maxScale.
            case FIT_IN:
                float fitWidthScale = viewWidth * 1.0f / displayBitmap.getWidth();
                float fitHeightScale = viewHeight * 1.0f / displayBitmap.getHeight();
                destScale = Math.min(fitWidthScale, fitHeightScale);
                destScale = Math.min(destScale, maxScale);
                destScale = Math.max(destScale, minScale);
                break;
            case FIT_OUT:
                fitWidthScale = viewWidth * 1.0f / displayBitmap.getWidth();
                fitHeightScale = viewHeight * 1.0f / displayBitmap.getHeight();
                destScale = Math.max(fitWidthScale, fitHeightScale);
                destScale = Math.min(destScale, maxScale);
                destScale = Math.max(destScale, minScale);
                break;
            case PTP:
                destScale = 1;
                break;
            case PTD:
                // Uses the screen density as the scale, but never more than 2.
                destScale = Math.min(2.0f, getResources().getDisplayMetrics().density);
                break;
            default:
                destScale = oldScale;
        }

        // When the preset gives nearly the same scale as now, a tap would show no change, so the
        // next preset is tried instead. The first skipped level is stored, and if the next level
        // to try is that stored level, every level was tried in turn and null is returned.
        if (Math.abs(destScale - oldScale) < 0.01) {
            ScaleLevel nextScaleLevel = scaleLevel.next();
            if (pendingLevel == null) {
                pendingLevel = scaleLevel;
            } else if (pendingLevel == nextScaleLevel){
                return null;
            }

            return createScaleAnimator(focusX, focusY, nextScaleLevel);
        }
        pendingLevel = null;

        // Exact equality can still reach here after the tolerance check above, because that check
        // only applies when the difference is under 0.01.
        if (matrixValues[Matrix.MSCALE_X] == destScale) {
            return null;
        }

        // Passing null for the bounds means only the pivot is wanted, so the scaled image ends
        // within the translation limits.
        PointF scaledCenter = computeScaledCenter(destScale, new PointF(focusX, focusY), null);

        ValueAnimator valueAnimator = createAnimator(
                new PivotScaleListener(matrixValues[Matrix.MSCALE_X], destScale, scaledCenter.x,
                        scaledCenter.y));
        return valueAnimator;
    }

    /**
     * Clamps a proposed matrix translation into the range from getLimitBounds, so the image can
     * neither pull its edges inside the view nor drift off-center when smaller than it.
     */
    public final PointF clampToLimit(float x, float y) {
        final RectF rect = getLimitBounds();
        PointF point = new PointF(x, y);
        if (point.x < rect.left) {
            point.x = rect.left;
        } else if (point.x > rect.right) {
            point.x = rect.right;
        }

        if (point.y < rect.top) {
            point.y = rect.top;
        } else if (point.y > rect.bottom) {
            point.y = rect.bottom;
        }
        return point;
    }

    /**
     * Returns the allowed range of matrix translation, not a screen rectangle. If the scaled image
     * is narrower than the view, left and right are equal, so x is pinned centered: for a view
     * 1080 wide and an image 540 wide, both are 270. If it is wider, x ranges from view minus
     * image width up to 0: for an image 2160 wide, from -1080 to 0. The y axis works the same way.
     */
    private RectF getLimitBounds() {
        updateDisplayRect();
        final float displayWidth = matrixValues[Matrix.MSCALE_X] * displayBitmap.getWidth();
        final float displayHeight = matrixValues[Matrix.MSCALE_Y] * displayBitmap.getHeight();
        float left;
        float right;
        float top;
        float bottom;
        if (displayWidth < viewWidth) {
            left = (viewWidth - displayWidth) / 2f;
        } else {
            left = viewWidth - displayWidth;
        }
        if (displayWidth < viewWidth) {
            right = viewWidth - (viewWidth - displayWidth) / 2f - displayWidth;
        } else {
            right = 0f;
        }
        if (displayHeight < viewHeight) {
            top = (viewHeight - displayHeight) / 2f;
        } else {
            top = viewHeight - displayHeight;
        }
        if (displayHeight < viewHeight) {
            bottom = viewHeight - (viewHeight - displayHeight) / 2f - displayHeight;
        } else {
            bottom = 0f;
        }
        final RectF rect = new RectF(left, top, right, bottom);
        return rect;
    }

    /**
     * Finds the pivot about which scaling to the given scale leaves the image inside the
     * translation limits. It tries the scale about scaleCenter on a copy of the matrix and clamps
     * the resulting translation. If clamping moved it, it solves for a new pivot and writes it
     * into scaleCenter, changing the caller's object. The optional bounds receive the clamped
     * target position and size.
     */
    public final PointF computeScaledCenter(float scale, PointF scaleCenter, RectF scaleCenterBounds) {
        updateDisplayRect();
        tempMatrix.set(imageMatrix);
        // Ratio from the current scale to the target; postScale multiplies the existing scale, so
        // it needs this ratio rather than the absolute value.
        float deltaScale = scale / matrixValues[Matrix.MSCALE_X];

        if (scaleCenter == null) {
            // With no center given, scaling is about the view origin.
            scaleCenter = new PointF();
        }

        tempMatrix.postScale(deltaScale, deltaScale, scaleCenter.x, scaleCenter.y);
        tempMatrix.getValues(tempMatrixValues);

        float oldLeft = matrixValues[Matrix.MTRANS_X];
        float oldTop = matrixValues[Matrix.MTRANS_Y];

        float newLeft = tempMatrixValues[Matrix.MTRANS_X];
        float newTop = tempMatrixValues[Matrix.MTRANS_Y];

        float displayWidth = displayBitmap.getWidth() * scale;
        float displayHeight = displayBitmap.getHeight() * scale;
        float left;
        float right;
        float top;
        float bottom;
        // Same translation limits as getLimitBounds, but computed for the target scale instead of
        // the current one, and kept in the viewBounds scratch rectangle.
        if (displayWidth < viewWidth) {
            left = (viewWidth - displayWidth) / 2f;
        } else {
            left = viewWidth - displayWidth;
        }
        if (displayWidth < viewWidth) {
            right = viewWidth - (viewWidth - displayWidth) / 2f - displayWidth;
        } else {
            right = 0f;
        }

        if (displayHeight < viewHeight) {
            top = (viewHeight - displayHeight) / 2f;
        } else {
            top = viewHeight - displayHeight;
        }
        if (displayHeight < viewHeight) {
            bottom = viewHeight - (viewHeight - displayHeight) / 2f - displayHeight;
        } else {
            bottom = 0f;
        }
        viewBounds.set(left, top, right, bottom);

        if (newLeft < viewBounds.left) {
            newLeft = viewBounds.left;
        } else if (newLeft > viewBounds.right) {
            newLeft = viewBounds.right;
        }
        if (newTop < viewBounds.top) {
            newTop = viewBounds.top;
        } else if (newTop > viewBounds.bottom) {
            newTop = viewBounds.bottom;
        }

        if (scaleCenterBounds != null) {
            scaleCenterBounds.set(newLeft, newTop, newLeft + getBitmapWidth() * tempMatrixValues[Matrix.MSCALE_X],
                    newTop + getBitmapHeight() * tempMatrixValues[Matrix.MSCALE_Y]);
        }

        // Clamping changed the landing spot, so the original pivot no longer fits. Under uniform
        // scaling every point moves along a line through the pivot. The pivot is therefore where
        // the line from the old to the new top-left corner meets the line from the old to the new
        // top-right corner.
        boolean translated = newLeft != tempMatrixValues[Matrix.MTRANS_X]
                || newTop != tempMatrixValues[Matrix.MTRANS_Y];
        if (translated) {
            float oldRight = oldLeft + getBitmapWidth() * matrixValues[Matrix.MSCALE_X];
            // The new right edge is the clamped left plus the target width, the old width times
            // deltaScale.
            float newRight = newLeft + deltaScale * (getBitmapWidth() * matrixValues[Matrix.MSCALE_X]);

            float k1 = 0;
            float b1 = 0;
            float xC = 0;
            // A corner whose x did not change moves on a vertical line, so its x is the pivot's x
            // and no slope is computed for it.
            if (newLeft ==  oldLeft) {
                xC = oldLeft;
            } else {
                k1 = (newTop - oldTop) / (newLeft - oldLeft);
                b1 = newTop - k1 * newLeft;
            }
            float k2 = 0;
            float b2 = 0;
            if (newRight == oldRight) {
                xC = oldRight;
            } else {
                k2 = (newTop - oldTop) / (newRight - oldRight);
                b2 = newTop - k2 * newRight;
            }

            // When both lines have the same slope they do not meet at one point, and xC keeps the
            // value set above.
            if (k1 != k2) {
                if (newLeft ==  oldLeft) {

                } else if (newRight == oldRight) {

                } else {
                    xC = (b1 - b2) / (k2 - k1);
                }
            }
            float yC;
            // A zero slope on the left line also covers the vertical case, so y is taken from the
            // right-edge line instead.
            if (k1 == 0) {
                yC = k2 * xC + b2;
            } else {
                yC = k1 * xC + b1;
            }

            scaleCenter.set(new PointF(xC, yC));
        }
        // Returns a copy so callers can keep it while scaleCenter is changed again.
        return new PointF(scaleCenter.x, scaleCenter.y);
    }

    /**
     * Steps a fling started from the matrix translation, so scroller positions are absolute
     * translations. clampToLimit refreshes matrixValues through getLimitBounds before the deltas
     * read it.
     */
    @Override public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            final PointF point = clampToLimit(scroller.getCurrX(), scroller.getCurrY());
            float deltaX = point.x - matrixValues[Matrix.MTRANS_X];
            float deltaY = point.y - matrixValues[Matrix.MTRANS_Y];
            // The fling is stopped only when both axes hit their limit; when one axis is clamped,
            // the other keeps moving.
            if (point.x != scroller.getCurrX() && point.y != scroller.getCurrY()) {
                scroller.abortAnimation();
                return;
            }

            imageMatrix.postTranslate(deltaX, deltaY);
            postInvalidate();
        }
    }

    /**
     * Get internal bitmap
     * @return Zoom image's bitmap
     */
    public Bitmap getBitmap() {
        return sourceBitmap;
    }

    /**
     * Stops the fling and any running animation so neither keeps changing the matrix and redrawing
     * after the view leaves the window.
     */
    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (displayBitmap != null) {
            canvas.drawBitmap(displayBitmap, imageMatrix, null);
        }
    }

    /**
     * Size alone does not rebuild the image; only the first size at which a bitmap is waiting
     * creates the display bitmap, so later size changes keep the user's zoom and position.
     */
    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            viewWidth = w;
            viewHeight = h;
            // wait until layout determined
            if (viewWidth != 0 && viewHeight != 0) {
                if (displayBitmap == null && sourceBitmap != null) {
                    initDisplayBitmap(this.sourceBitmap);
                }
            }
        }
    }


    @Override public boolean onTouchEvent(MotionEvent event) {
        // Until a bitmap is shown there is nothing to move or zoom.
        if (displayBitmap == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // A new finger stops a running animation so the user takes over at once; any other event
        // during an animation is refused, so the animation is not disturbed.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)) {
            if(null != animator && animator.isRunning())
            animator.cancel();
        } else if (animator != null && animator.isRunning()) {
            return false;
        }
        // Any touch stops a fling in progress, because the finger now controls the position.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        float x = event.getX();
        float y = event.getY();
        RectF limitBounds;

        // Obtained lazily and released only after a drag or pinch ends, so taps keep feeding the
        // same tracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(x, y);
                lastTouchPoint.set(downPoint);

                // Measures the gap since the last single-tap release; a later release decides from
                // it whether this is a double tap.
                if (lastTapTime != 0) {
                    tapInterval = SystemClock.elapsedRealtime() - lastTapTime;
                } else {
                    tapInterval = -1;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Second finger down: start pinch scaling
                if (event.getPointerCount() == 2) {
                    isScaling = true;
                    primaryPointerId = event.getPointerId(0);
                    secondaryPointerId = event.getPointerId(1);
                    float primaryX = event.getX(0);
                    float primaryY = event.getY(0);
                    float secondaryX = event.getX(1);
                    float secondaryY = event.getY(1);
                    float dx = (primaryX - secondaryX);
                    float dy = (primaryY - secondaryY);
                    // Distance between the two fingers at the start of the pinch; later spans are
                    // measured as ratios of it.
                    initialSpan = (float) Math.sqrt(dx * dx + dy * dy);
                    scaleCenter.set((primaryX + secondaryX) / 2, (primaryY + secondaryY) / 2);
                    previousCenter.set(scaleCenter);
                    lastSpanRatio = 1;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerId = event.getPointerId(event.getActionIndex());
                if (isScaling && (pointerId == primaryPointerId || pointerId == secondaryPointerId)){
                    isScaling = false;
                    // Sets the -1,-1 marker so the next single-finger move re-anchors on the
                    // remaining finger instead of jumping by the distance between fingers.
                    lastTouchPoint.set(-1, -1);
                    animateToValidScale();
                    // Returns false so the remaining finger's events start fresh after the pinch
                    // ends.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int primaryPointerIndex = event.findPointerIndex(primaryPointerId);
                int secondaryPointerIndex = event.findPointerIndex(secondaryPointerId);
                int pointerCount = event.getPointerCount();
                // Drags when only one finger is down, or when a tracked pinch finger is missing.
                // It falls back to whichever tracked pointer is still present, and ignores the
                // move if neither is.
                if (pointerCount == 1 || primaryPointerIndex < 0 || secondaryPointerIndex < 0) {
                    int singlePointerIndex = primaryPointerIndex;
                    if (singlePointerIndex < 0) {
                        singlePointerIndex  = secondaryPointerIndex;
                    }
                    if (singlePointerIndex < 0) {
                        break;
                    }
                    if (lastTouchPoint.x == -1 && lastTouchPoint.y == -1) {
                        lastTouchPoint.set(event.getX(singlePointerIndex), event.getY(singlePointerIndex));
                        break;
                    }

                    // The finger movement is clamped as a change in matrix translation, so the
                    // drag stops at the limits and nothing is drawn when the image cannot move.
                    float deltaX = x - lastTouchPoint.x;
                    float deltaY = y - lastTouchPoint.y;

                    updateDisplayRect();
                    PointF scrollPoint = clampToLimit(matrixValues[Matrix.MTRANS_X] + deltaX,
                            matrixValues[Matrix.MTRANS_Y] + deltaY);

                    float finalDx = scrollPoint.x - matrixValues[Matrix.MTRANS_X];
                    float finalDy = scrollPoint.y - matrixValues[Matrix.MTRANS_Y];

                    if (finalDx != 0 || finalDy != 0) {
                        imageMatrix.postTranslate(finalDx, finalDy);
                        invalidate();
                    }
                    lastTouchPoint.set(event.getX(singlePointerIndex), event.getY(singlePointerIndex));
                } else if (pointerCount > 1 && primaryPointerIndex >= 0 && secondaryPointerIndex >= 0) {
                    float primaryX = event.getX(primaryPointerIndex);
                    float primaryY = event.getY(primaryPointerIndex);
                    float secondaryX = event.getX(secondaryPointerIndex);
                    float secondaryY = event.getY(secondaryPointerIndex);
                    scaleCenter.set((primaryX + secondaryX) / 2, (primaryY + secondaryY) / 2);
                    float dx = (secondaryX - primaryX);
                    float dy = (secondaryY - primaryY);
                    // currentSpanRatio is the total pinch since the second finger went down;
                    // dividing by lastSpanRatio gives this frame's step. For example, ratios of
                    // 1.5 then 1.8 make a step of 1.2.
                    float currentSpanRatio = (float) Math.sqrt(dx * dx + dy * dy) / initialSpan;
                    float deltaSpanRatio = currentSpanRatio / lastSpanRatio;
                    scaleLevel = ScaleLevel.USER;
                    updateDisplayRect();
                    float factor = 1;
                    float currentScale = matrixValues[Matrix.MSCALE_X] * deltaSpanRatio;
                    // The allowed scale runs from minScale minus overscale to maxScale plus
                    // overscale. At scale 4.5 with a step of 1.2, 5.4 is over the limit of 5, so
                    // the factor becomes 5/4.5, about 1.11, and the image stops exactly at 5.
                    if (currentScale > maxScale + overscale) {
                        factor = (maxScale + overscale) / matrixValues[Matrix.MSCALE_X];
                    } else if (currentScale < minScale - overscale) {
                        factor = (minScale - overscale) / matrixValues[Matrix.MSCALE_X];
                    } else {
                        factor = deltaSpanRatio;
                    }

                    if (factor != 1) {
                        imageMatrix.postScale(factor, factor, scaleCenter.x, scaleCenter.y);
                        // Adding the movement of the fingers' midpoint lets a two-finger gesture
                        // pan and zoom at once.
                        float deltaX = scaleCenter.x - previousCenter.x;
                        float deltaY = scaleCenter.y - previousCenter.y;
                        imageMatrix.postTranslate(deltaX, deltaY);
                        invalidate();
                    }
                    previousCenter.set(scaleCenter);
                    lastSpanRatio = currentSpanRatio;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastTouchPoint.set(-1, -1);
                // The release counts as the end of a gesture, not a tap, if a pinch was active,
                // the press lasted at least tapTimeout, or the finger moved touchSlop or more on
                // either axis.
                if (isScaling || event.getEventTime() - event.getDownTime() >= tapTimeout
                        || Math.abs(x - downPoint.x) >= touchSlop || Math.abs(y - downPoint.y) >= touchSlop) {
                    isScaling = false;
                    // Runs before the fling so a scale correction starts at once; its animator
                    // then makes further move events return false until it ends.
                    animateToValidScale();
                    // Velocity in pixels per second, since the unit is 1000 ms.
                    velocityTracker.computeCurrentVelocity(1000);

                    float velocityX = velocityTracker.getXVelocity();
                    float velocityY = velocityTracker.getYVelocity();
                    int minX, maxX, minY, maxY, startX, startY;
                    // Also refreshes matrixValues, so the fling starts from the current
                    // translation and stays within the limits at the current scale.
                    limitBounds = getLimitBounds();
                    minX = (int) (limitBounds.left);
                    maxX = (int) (limitBounds.right);
                    minY = (int) (limitBounds.top);
                    maxY = (int) (limitBounds.bottom);


                    startX = (int) matrixValues[Matrix.MTRANS_X];
                    startY = (int) matrixValues[Matrix.MTRANS_Y];
                    scroller.fling(startX, startY, (int) velocityX, (int) velocityY, minX, maxX, minY, maxY);

                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    // A cancelled touch is no tap.
                } else if (tapInterval != -1 && tapInterval <= doubleTapTimeout) {
                    // Double tap: drop the pending click and step to the next scale level
                    handler.removeCallbacks(clickRunnable);
                    lastTapTime = 0;
                    if (animator != null && animator.isRunning()) {
                        animator.cancel();
                    }
                    // Steps to the next preset; next never returns USER, so createScaleAnimator
                    // always gets a real preset.
                    scaleLevel = scaleLevel.next();
                    animator = createScaleAnimator(x, y, scaleLevel);
                    if (animator != null) {
                        animator.start();
                    }
                } else {
                    // Single tap: click unless a second tap follows in time
                    lastTapTime = SystemClock.elapsedRealtime();
                    // Records when this tap ended so the next DOWN can measure the interval, then
                    // defers the click until the double-tap window has passed.
                    handler.postDelayed(clickRunnable, doubleTapTimeout);
                }
                break;
        }
        return true;
    }

    /**
     * Set bitmap needs to display
     * @param bitmap Bitmap to display
     */
    public void setBitmap(Bitmap bitmap) {
        // Null or recycled bitmaps are ignored, and the current image stays.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        this.sourceBitmap = bitmap;
        // Before layout the bitmap is only stored, and onSizeChanged builds the display once a
        // size is known; after layout a new bitmap is shown at once and resets the zoom.
        if (viewWidth != 0 && viewHeight != 0) {
            initDisplayBitmap(this.sourceBitmap);
        }
    }

    // update matrix values AND displayRect
    public final void updateDisplayRect() {
        if (imageMatrix == null) {
            return;
        }
        imageMatrix.getValues(matrixValues);
        displayRect.set(matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MTRANS_Y],
                getBitmapWidth() * matrixValues[Matrix.MSCALE_X],
                getBitmapHeight() * matrixValues[Matrix.MSCALE_X]);
    }

    private int getBitmapHeight() {
        return displayBitmap.getHeight();
    }

    private int getBitmapWidth() {
        return displayBitmap.getWidth();
    }

    // Bitmap have been set, and view laid out.
    public final void initDisplayBitmap(Bitmap bitmap) {
        // The max size is 4k.
        float maxScale = Math.min(4096f / this.sourceBitmap.getWidth(), 4096f / this.sourceBitmap.getHeight());
        if (maxScale < 1) {
            this.displayBitmap = Bitmap.createScaledBitmap(this.sourceBitmap,
                    (int) (this.sourceBitmap.getWidth() * maxScale),
                    (int) (this.sourceBitmap.getHeight() * maxScale), true);
        } else {
            this.displayBitmap = bitmap;
        }

        scaleLevel = ScaleLevel.FIT_IN;
        // Fit-in scale so the whole bitmap is visible; minScale is that value but never above 1,
        // so a small image cannot be zoomed out below its native size.
        float currentScale = Math.min((float) viewWidth / (float) displayBitmap.getWidth(),
                (float) viewHeight / (float) displayBitmap.getHeight());
        minScale = Math.min(currentScale, 1f);
        // The matrix starts again from identity, since an earlier bitmap may have moved it. The
        // translate is applied first and the scale is pre-multiplied after it, so the translation
        // stays in view pixels rather than being scaled.
        float x = viewWidth / 2 - displayBitmap.getWidth() * currentScale / 2f;
        float y = viewHeight / 2 - displayBitmap.getHeight() * currentScale / 2f;
        imageMatrix.reset();
        imageMatrix.postTranslate(x, y);
        imageMatrix.preScale(currentScale, currentScale);
        invalidate();
    }

    /**
     * FloatEvaluator with an ease-out curve applied to the fraction. The generic
     * evaluate(float, Object, Object) bridges to this override, so either call path decelerates.
     */
    public static class DecelerateEvaluator extends FloatEvaluator {
        /**
         * Applies the ease-out curve 2f − f², which goes from 0 to 1 fast at first: f = 0.5 gives
         * 0.75.
         */
        @Override public Float evaluate(float fraction, Number startValue, Number endValue) {
            fraction = 2 * fraction - fraction * fraction;
            return super.evaluate(fraction, startValue, endValue);
        }
    }

    // Scale animation
    public class PivotScaleListener implements ValueAnimator.AnimatorUpdateListener {
        public float startScale = 1;
        public float endScale = 1;
        public float lastScale = -1;
        public float pivotX = -1;
        public float pivotY = -1;
        public PivotScaleListener(float sourceScale, float destScale, float pivotX, float pivotY) {
            startScale = sourceScale;
            endScale = destScale;
            lastScale = sourceScale;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }
        @Override public void onAnimationUpdate(ValueAnimator animation) {
            DecelerateEvaluator evaluator = new DecelerateEvaluator();
            float interpolation = (Integer) animation.getAnimatedValue() / 100f;
            float newScale = evaluator.evaluate(interpolation, startScale, endScale);
            float newSpanRatio = newScale / lastScale;
            if (pivotX == -1 || pivotY == -1) {
                imageMatrix.postScale(newSpanRatio, newSpanRatio);
            } else {
                imageMatrix.postScale(newSpanRatio, newSpanRatio, pivotX, pivotY);
            }
            lastScale = newScale;
            // Copies the animated value to the view's currentScale field, which the touch code
            // does not read; it uses the matrix instead.
            currentScale = newScale;
            if (interpolation == 1) {
                // Debug description of the final matrix; the result is not used
                new StringBuilder("matx: ").append(imageMatrix).toString();
            }
            invalidate();
        }
    }

    /**
     * Double-tap cycle FIT_IN, FIT_OUT, PTP, PTD, then FIT_IN again; USER marks a pinched scale
     * and leads back into the cycle at FIT_IN.
     */
    public enum ScaleLevel {
        USER{
            @Override
            public ScaleLevel next() {
                return FIT_IN;
            }
        }, FIT_IN{
            @Override
            public ScaleLevel next() {
                return FIT_OUT;
            }
        }, FIT_OUT{
            @Override
            public ScaleLevel next() {
                return PTP;
            }
        }, PTP{
            @Override
            public ScaleLevel next() {
                return PTD;
            }
        }, PTD{
            @Override
            public ScaleLevel next() {
                return FIT_IN;
            }
        };
        public abstract ScaleLevel next();

    }

    /**
     * One listener with two modes chosen by constructor: a translation from one matrix origin to
     * another, or a scale about a fixed pivot. Both apply only the change since the last frame, so
     * the matrix reaches the end value on the final frame.
     */
    public class TransformListener implements ValueAnimator.AnimatorUpdateListener {
        public float startX = 0;
        public float startY = 0;
        public float endX = 0;
        public float endY = 0;
        public float lastX = 0;
        public float lastY = 0;
        public float startScale = 1;
        public float endScale = 1;
        public float lastScale = -1;
        public float pivotX = -1;
        public float pivotY = -1;
        public boolean isTranslating = false;
        /**
         * Translation is applied as the per-frame difference from lastX and lastY.
         */
        public TransformListener(float startX, float startY, float endX,
                                 float endY, boolean translate) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
            lastX = startX;
            lastY = startY;
            isTranslating = translate;
        }

        /**
         * Scale mode; it always scales about the given pivot, which animateToValidScale gets from
         * computeScaledCenter.
         */
        public TransformListener(float sourceScale, float destScale, float pivotX, float pivotY) {
            startScale = sourceScale;
            endScale = destScale;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            isTranslating = false;
            lastScale = sourceScale;
        }
        @Override public void onAnimationUpdate(ValueAnimator animation) {
            DecelerateEvaluator evaluator = new DecelerateEvaluator();
            float interpolation = (Integer) animation.getAnimatedValue() / 100f;
            if (isTranslating) {
                float dx = evaluator.evaluate(interpolation, startX, endX);
                float dy = evaluator.evaluate(interpolation, startY, endY);
                // Moves by the change since the last frame, since postTranslate adds to the
                // current translation rather than setting it.
                imageMatrix.postTranslate(dx - lastX, dy - lastY);
                lastX = dx;
                lastY = dy;
            } else {
                float newScale = evaluator.evaluate(interpolation, startScale, endScale);
                float newSpanRatio = newScale / lastScale;
                // Multiplies by the ratio to the previous frame's scale; the ratios multiply out
                // to endScale/startScale by the final frame.
                imageMatrix.postScale(newSpanRatio, newSpanRatio, pivotX, pivotY);
                lastScale = newScale;
            }
            invalidate();
        }
    }
}
