/*
 * Looks up the login layout's views by id, once and only in the constructor, and keeps them in
 * final fields. LoginActivity builds it right after inflating activity_login and before
 * setContentView, then attaches its listeners to these fields.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obsaRix.drawing.R;

/**
 * The views of the login layout.
 */
public final class LoginBinding {
    public final TextInputEditText emailInput;
    /**
     * LoginActivity shows email errors on this layout.
     */
    public final TextInputLayout firstInputLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout secondInputLayout;
    public final TextView errorText;
    public final MaterialButton loginButton;
    public final ProgressBar progressBar;
    public final TextView signUpLink;
    public final TextView forgotPasswordLink;

    /**
     * findViewById returns null for an id missing from this root, and that null is stored
     * unchecked. A layout that lacks one of these views therefore fails later, with a
     * NullPointerException where the field is used.
     */
    public LoginBinding(View root) {
        emailInput = root.findViewById(R.id.email_input);
        firstInputLayout = root.findViewById(R.id.email_input_layout);
        passwordInput = root.findViewById(R.id.password_input);
        secondInputLayout = root.findViewById(R.id.password_input_layout);
        errorText = root.findViewById(R.id.login_error_text);
        loginButton = root.findViewById(R.id.login_button);
        progressBar = root.findViewById(R.id.loading_view);
        signUpLink = root.findViewById(R.id.sign_up_link);
        forgotPasswordLink = root.findViewById(R.id.forgot_password_link);
    }
}
