/*
 * Animates translation and scale together by adding the fixed deltas, multiplied by the animated
 * value, to a starting matrix, then setting the result on one of two zoomable view types. Each
 * frame starts again from startMatrix, so the deltas never add up across frames. Skew and
 * perspective entries are copied from the start matrix unchanged.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import androidx.appcompat.widget.AppCompatImageView;

import com.obsaRix.drawing.views.ZoomageView;

public final class MatrixZoomAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final AppCompatImageView view;
    public final Matrix startMatrix;
    public final float transX, transY, scaleX, scaleY;
    public final Matrix workMatrix;
    public final float[] values;

    public MatrixZoomAnimator(ZoomageView view, Matrix startMatrix,
                              float transX, float transY, float scaleX, float scaleY) {
        this.kind = 0;
        this.view = view;
        this.startMatrix = startMatrix;
        this.transX = transX;
        this.transY = transY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // Starts as a copy of the view's current matrix, but the first frame overwrites it with
        // startMatrix.
        this.workMatrix = new Matrix(view.getImageMatrix());
        this.values = new float[9];
    }

    public MatrixZoomAnimator(com.jsibbold.zoomage.ZoomageView view, Matrix startMatrix,
                              float transX, float transY, float scaleX, float scaleY) {
        this.kind = 1;
        this.view = view;
        this.startMatrix = startMatrix;
        this.transX = transX;
        this.transY = transY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.workMatrix = new Matrix(view.getImageMatrix());
        this.values = new float[9];
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Usually runs from 0 to 1. For example, with a starting scale of 1 and scaleX of 1, the
        // scale is 1.5 at 0.5 and 2 at 1.
        float v = (float) animation.getAnimatedValue();
        // Resetting to startMatrix on every frame makes the result depend only on v and not on
        // earlier frames.
        workMatrix.set(startMatrix);
        workMatrix.getValues(values);
        values[Matrix.MTRANS_X] += transX * v;
        values[Matrix.MTRANS_Y] += transY * v;
        values[Matrix.MSCALE_X] += scaleX * v;
        values[Matrix.MSCALE_Y] += scaleY * v;
        workMatrix.setValues(values);
        switch (kind) {
            case 0 -> ((ZoomageView) view).setImageMatrix(workMatrix);
            default -> ((com.jsibbold.zoomage.ZoomageView) view).setImageMatrix(workMatrix);
        }
    }
}
