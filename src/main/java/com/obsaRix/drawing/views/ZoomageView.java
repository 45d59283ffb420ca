/*
 * Zoomable, pannable image view. onTouchEvent feeds every event to two detectors: a
 * GestureDetector whose listener may set doubleTapDetected, and a ScaleGestureDetector that calls
 * back into onScale. Every limit is measured against baseMatrix, the fitted matrix captured on the
 * first touch. Zoom may not exceed 8 times it, and panning works only above it. On release, a
 * smaller image animates back to it; otherwise each axis settles to cover or centre the view.
 */
package com.obsaRix.drawing.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.listeners.MatrixResetListener;
import app.listeners.MatrixValueAnimator;
import app.listeners.MatrixZoomAnimator;
import app.listeners.ZoomGestureListener;

/**
 * The grid screen's zoomable image view: pinch to zoom, drag to pan a zoomed image, double tap to
 * zoom in twice or back to the fitted image. The image starts fitted by its scale type; the first
 * touch takes that fitted matrix as the base and switches to matrix scaling.
 */
public class ZoomageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * doubleTapDetected is read and cleared on the next ACTION_UP, where it turns that release
     * into a zoom toggle.
     */
    public boolean doubleTapDetected, singleTapDetected;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final Matrix baseMatrix = new Matrix();
    /**
     * Scratch buffer shared by scale and settle; each matrix read overwrites it.
     */
    private final float[] values = new float[9];
    /**
     * Position of the tracked pointer in the previous event, the origin for the next pan step.
     */
    private float lastX, lastY;

    public ZoomageView(Context context) {
        this(context, null);
    }

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this, 0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable there is nothing to zoom, so the default handling applies.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // After this the scale type stays MATRIX, so the fitted matrix is captured only once,
        // before any gesture changes it.
        if (getScaleType() != ScaleType.MATRIX) {
            baseMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(baseMatrix);
        }
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // The highest-index pointer is tracked for panning; with one finger that is pointer 0.
        int last = event.getPointerCount() - 1;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // No pan happens during a pinch or at or below the fitted scale. With base 0.5, a
                // current scale of 0.5 does not pan, while 1.0 does.
                if (!scaleDetector.isInProgress() && scale(getImageMatrix()) > scale(baseMatrix)) {
                    Matrix matrix = new Matrix(getImageMatrix());
                    matrix.postTranslate(event.getX(last) - lastX, event.getY(last) - lastY);
                    setImageMatrix(matrix);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (doubleTapDetected) {
                    doubleTapDetected = false;
                    Matrix target = new Matrix(baseMatrix);
                    // The 1.01 factor absorbs rounding. Near the base scale, the tap zooms to
                    // twice the base around the tap point; otherwise it animates back to the base.
                    if (scale(getImageMatrix()) <= scale(baseMatrix) * 1.01f) {
                        target.postScale(2f, 2f, event.getX(), event.getY());
                    }
                    animateTo(target);
                } else if (scale(getImageMatrix()) < scale(baseMatrix)) {
                    animateTo(baseMatrix);
                } else {
                    settle(Matrix.MTRANS_X, getWidth(), getDrawable().getIntrinsicWidth());
                    settle(Matrix.MTRANS_Y, getHeight(), getDrawable().getIntrinsicHeight());
                }
                break;
            default:
                break;
        }
        // Set on every event, including DOWN, so the first move pans by the distance from where
        // the finger went down.
        lastX = event.getX(last);
        lastY = event.getY(last);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Matrix matrix = new Matrix(getImageMatrix());
        // Caps the result at 8 times the base scale. With base 0.5 and current 3.0, the cap is
        // 8*0.5/3 ≈ 1.33, so zoom reaches at most 4.0. Shrinking has no floor here and is undone
        // on release.
        float factor = Math.min(detector.getScaleFactor(), 8f * scale(baseMatrix) / scale(matrix));
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true keeps the detector sending onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    private float scale(Matrix matrix) {
        matrix.getValues(values);
        // Only the x scale is read, and it is taken as the zoom level.
        return values[Matrix.MSCALE_X];
    }

    // Animates from the current matrix to target, ending exactly on it
    private void animateTo(Matrix target) {
        Matrix start = new Matrix(getImageMatrix());
        float[] from = new float[9];
        float[] to = new float[9];
        start.getValues(from);
        target.getValues(to);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new MatrixZoomAnimator(this, start, to[Matrix.MTRANS_X] - from[Matrix.MTRANS_X],
                to[Matrix.MTRANS_Y] - from[Matrix.MTRANS_Y], to[Matrix.MSCALE_X] - from[Matrix.MSCALE_X],
                to[Matrix.MSCALE_Y] - from[Matrix.MSCALE_Y]));
        // The end listener gets its own copy of target, so the end state stays fixed even if the
        // caller's matrix, such as baseMatrix, changes during the animation.
        animator.addListener(new MatrixResetListener(this, new Matrix(target)));
        animator.setDuration(200);
        animator.start();
    }

    // Slides a panned image back so that it covers the view on this axis, or is centred when smaller
    private void settle(int index, int viewSize, int imageSize) {
        getImageMatrix().getValues(values);
        // The image's length on this axis after scaling, taken from the scale entry that matches
        // the translation index.
        float scaled = imageSize * values[index == Matrix.MTRANS_X ? Matrix.MSCALE_X : Matrix.MSCALE_Y];
        float now = values[index];
        // Example: with view 1000 and scaled 1500, now 100 gives max(-500, 0) = 0, closing the
        // left gap. Now -700 gives -500, lining up the right edge. With scaled 800, the target is
        // 100, which centres the image.
        float target = scaled <= viewSize ? (viewSize - scaled) / 2 : Math.max(viewSize - scaled, Math.min(0, now));
        // No animation starts when the axis is already in place.
        if (target != now) {
            ValueAnimator animator = ValueAnimator.ofFloat(now, target);
            animator.addUpdateListener(new MatrixValueAnimator(this, index));
            animator.setDuration(200);
            animator.start();
        }
    }
}
