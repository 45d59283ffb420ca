/*
 * Applies typed grid dimensions to the host activity after each text edit, with the mode fixed at
 * construction choosing the target. Modes 0 and 1 parse a row or column count into
 * GridDrawingActivity, derive the cell size from sourceBitmap, rebuild the size dialog and redraw
 * at seekBarPreview's progress. Any other mode clears the email error on PasswordResetActivity.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.obsaRix.drawing.views.GridDrawingActivity;
import com.obsaRix.drawing.views.PasswordResetActivity;

import kotlin.jvm.internal.Intrinsics;
import app.holders.PasswordResetBinding;

public final class DimensionTextWatcher implements TextWatcher {
    public final int mode;
    public final AppCompatActivity host;

    public DimensionTextWatcher(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The mode decides the required host type. Modes 0 and 1 cast to GridDrawingActivity
        // inside their try, so a wrong host is caught and printed. Other modes cast to
        // PasswordResetActivity outside any try.
        switch (mode) {
            case 0:
                // Blank input is ignored. Only this check trims, so parseInt gets the raw text: "
                // 7" fails and is caught, and every field stays unchanged.
                if (!s.toString().trim().isEmpty()) {
                    // Cell height is bitmap height over rows, so a 1400-pixel-high bitmap with 7
                    // rows gives 200.
                    try {
                        ((GridDrawingActivity) host).rowCount = Integer.parseInt(s.toString());
                        ((GridDrawingActivity) host).cellHeight = ((GridDrawingActivity) host).sourceBitmap.getHeight() / ((GridDrawingActivity) host).rowCount;

                        ((GridDrawingActivity) host).buildSizeDialog();
                        ((GridDrawingActivity) host).redrawGrid(((GridDrawingActivity) host).seekBarPreview.getProgress());

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

                break;
            case 1:
                if (!s.toString().trim().isEmpty()) {
                    // Mirrors mode 0 for columns but divides the width: 1050 pixels across 7
                    // columns gives 150.
                    try {
                        ((GridDrawingActivity) host).columnCount = Integer.parseInt(s.toString());
                        ((GridDrawingActivity) host).cellWidth = ((GridDrawingActivity) host).sourceBitmap.getWidth() / ((GridDrawingActivity) host).columnCount;

                        ((GridDrawingActivity) host).buildSizeDialog();
                        ((GridDrawingActivity) host).redrawGrid(((GridDrawingActivity) host).seekBarPreview.getProgress());
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
                break;
            default:
                PasswordResetBinding passwordResetBinding = ((PasswordResetActivity) host).binding;
                // A null binding throws UninitializedPropertyAccessException naming "binding".
                // Otherwise the email field's error is cleared as soon as the user edits.
                if (passwordResetBinding != null) {
                    ((TextInputLayout) passwordResetBinding.emailIdLayout).setError(null);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
