/*
 * On each animation frame, replaces one entry of a view's current image matrix with the animated
 * value and leaves the other eight entries alone. index is a position in the 9-value array of the
 * 3x3 matrix; for example, Matrix.MSCALE_X is 0 and Matrix.MTRANS_X is 2. kind records which of
 * the two zoomable view types the constructor received.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.obsaRix.drawing.views.ZoomageView;

public final class MatrixValueAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final AppCompatImageView view;
    public final int index;
    /**
     * The array and the work matrix are allocated once and reused on every frame.
     */
    public final float[] values;
    public final Matrix workMatrix;

    public MatrixValueAnimator(ZoomageView view, int index) {
        this.kind = 0;
        this.view = view;
        this.index = index;
        this.values = new float[9];
        this.workMatrix = new Matrix();
    }

    public MatrixValueAnimator(com.jsibbold.zoomage.ZoomageView view, int index) {
        this.kind = 1;
        this.view = view;
        this.index = index;
        this.values = new float[9];
        this.workMatrix = new Matrix();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0 -> {
                ImageView imageView = (ZoomageView) view;
                // The view's current matrix is read fresh each frame, so changes made to other
                // entries, for example by another animator running alongside, are kept.
                workMatrix.set(imageView.getImageMatrix());
                workMatrix.getValues(values);
                // The animator must produce Float values, as one made with ValueAnimator.ofFloat
                // does. Any other value type makes this cast throw ClassCastException.
                values[index] = (float) animation.getAnimatedValue();
                workMatrix.setValues(values);
                imageView.setImageMatrix(workMatrix);
            }
            default -> {
                ImageView imageView = (com.jsibbold.zoomage.ZoomageView) view;
                workMatrix.set(imageView.getImageMatrix());
                workMatrix.getValues(values);
                values[index] = (float) animation.getAnimatedValue();
                workMatrix.setValues(values);
                imageView.setImageMatrix(workMatrix);
            }
        }
    }
}
