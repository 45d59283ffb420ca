/*
 * When an animation ends, applies a stored matrix as the image matrix of one of two zoomable view
 * types, fixing the final transform. The constructor decides which type: kind 0 for the app's
 * ZoomageView, kind 1 for the library's. Start, repeat and cancel are ignored. On the platform
 * Animator, cancelling still calls onAnimationEnd afterwards, so the matrix is applied in that
 * case too.
 */
package app.listeners;

import android.animation.Animator;
import android.graphics.Matrix;

import androidx.appcompat.widget.AppCompatImageView;

import com.obsaRix.drawing.views.ZoomageView;

public final class MatrixResetListener implements Animator.AnimatorListener {

    public final int kind;
    public final AppCompatImageView view;
    public final Matrix matrix;

    public MatrixResetListener(ZoomageView view, Matrix matrix) {
        this.kind = 0;
        this.view = view;
        this.matrix = matrix;
    }

    public MatrixResetListener(com.jsibbold.zoomage.ZoomageView view, Matrix matrix) {
        this.kind = 1;
        this.view = view;
        this.matrix = matrix;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // The cast must match the constructor that set kind. Both view types receive the same
        // stored Matrix instance.
        switch (kind) {
            case 0 -> ((ZoomageView) view).setImageMatrix(matrix);
            default -> ((com.jsibbold.zoomage.ZoomageView) view).setImageMatrix(matrix);
        }
    }
}
