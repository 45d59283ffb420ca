/*
 * Holds the sign-up screen's views in final fields that the constructor fills once, so each
 * reference stays fixed for the binding's life. Each text field sits next to the TextInputLayout
 * that wraps it. SignUpClickListener reads the email and password fields from here when it calls
 * the sign-up service. TaskCompleteListener writes the service's failure message into errorText.
 */
package app.databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of the sign-up layout, in the order SignUpActivity looks them up.
 */
public final class SignUpBinding {
    public final TextInputEditText confirmPasswordEt;
    public final TextInputLayout confirmPasswordLayout;
    public final TextInputEditText emailIdEt;
    public final TextInputLayout emailIdLayout;
    public final CardView signInCard;
    public final TextView loginText;
    /** Shows the sign-up service's message; cleared when a field is edited. */
    public final TextView errorText;
    public final TextInputEditText nameEt;
    public final TextInputLayout nameLayout;
    public final TextInputEditText passwordEt;
    public final TextInputLayout passwordLayout;
    public final MaterialButton signUpButton;

    /**
     * The root layout is taken but kept in no field, so a caller that needs it for setContentView
     * must hold its own reference. No argument is checked for null, and a null view is stored as
     * given.
     */
    public SignUpBinding(ConstraintLayout root, TextInputEditText confirmPasswordEt, TextInputLayout confirmPasswordLayout,
            TextInputEditText emailIdEt, TextInputLayout emailIdLayout, CardView signInCard, TextView loginText,
            TextView errorText, TextInputEditText nameEt, TextInputLayout nameLayout, TextInputEditText passwordEt,
            TextInputLayout passwordLayout, MaterialButton signUpButton) {
        this.confirmPasswordEt = confirmPasswordEt;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.emailIdEt = emailIdEt;
        this.emailIdLayout = emailIdLayout;
        this.signInCard = signInCard;
        this.loginText = loginText;
        this.errorText = errorText;
        this.nameEt = nameEt;
        this.nameLayout = nameLayout;
        this.passwordEt = passwordEt;
        this.passwordLayout = passwordLayout;
        this.signUpButton = signUpButton;
    }
}
