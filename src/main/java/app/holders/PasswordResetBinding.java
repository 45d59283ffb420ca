package app.holders;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of the password reset layout, filled in by PasswordResetActivity.
 */
public final class PasswordResetBinding {
    /**
     * These fields are not final and stay null until PasswordResetActivity sets them. titleText
     * must be set before a reset request completes.
     */
    public ConstraintLayout root;
    public TextInputEditText emailIdEt;
    public TextInputLayout emailIdLayout;
    public TextView linkText;
    public ImageView logoImage;
    /** Shows "Sending..." and then the result of the request. */
    public TextView titleText;
    public MaterialButton submitButton;
}
