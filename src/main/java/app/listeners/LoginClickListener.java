/*
 * Handles the login screen's buttons, with the mode fixed at construction choosing the action.
 * Mode 0 validates both fields and starts an email and password sign-in whose result goes to
 * LoginResultListener. Mode 1 opens sign-up and finishes the login screen. Any other mode opens
 * password reset and keeps the login screen under it.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.obsaRix.drawing.R;
import com.obsaRix.drawing.views.LoginActivity;
import com.obsaRix.drawing.views.PasswordResetActivity;
import com.obsaRix.drawing.views.SignUpActivity;
import com.safedk.android.utils.Logger;

import kotlin.jvm.internal.Intrinsics;
import bindings.LoginBinding;

public final class LoginClickListener implements View.OnClickListener {

    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int mode) {
        this.mode = mode;
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {

        final LoginActivity loginActivity1 = activity;
        switch (mode) {
            case 0:
                // Throws if the activity is null, before any other work.
                Intrinsics.checkNotNullParameter(loginActivity1, "this$0");
                // Both validators run once unconditionally, because in the test below || skips
                // validatePassword once validateEmail returns false.
                loginActivity1.validateEmail();
                loginActivity1.validatePassword();
                // When either check fails, nothing more happens. The validators run a second time
                // here.
                if (!loginActivity1.validateEmail() || !loginActivity1.validatePassword()) {
                } else {
                    // binding is re-read and null-checked before each use. Every null path throws
                    // UninitializedPropertyAccessException naming "binding".
                    LoginBinding loginBinding = loginActivity1.binding;
                    if (loginBinding != null) {
                        String email = String.valueOf(((TextInputEditText) loginBinding.emailInput).getText());
                        LoginBinding loginBinding2 = loginActivity1.binding;
                        if (loginBinding2 != null) {
                            String password = String.valueOf(((TextInputEditText) loginBinding2.passwordInput).getText());
                            LoginBinding loginBinding3 = loginActivity1.binding;
                            // The old error text is cleared and the login button is tinted
                            // trans_blue before the request starts.
                            if (loginBinding3 != null) {
                                ((TextView) loginBinding3.errorText).setText("");
                                LoginBinding loginBinding4 = loginActivity1.binding;
                                if (loginBinding4 != null) {
                                    ((MaterialButton) loginBinding4.loginButton).setBackgroundColor(ContextCompat.getColor(loginActivity1, R.color.trans_blue));
                                    FirebaseAuth firebaseAuth = loginActivity1.auth;
                                    // checkNotEmpty throws on an empty email or password, and
                                    // nothing here catches it.
                                    Preconditions.checkNotEmpty(email);
                                    Preconditions.checkNotEmpty(password);
                                    // The listener is bound to the activity, so it is removed when
                                    // the activity stops. LoginResultListener in mode 0 handles
                                    // success or failure.
                                    firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(loginActivity1, new LoginResultListener(loginActivity1, 0));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(loginActivity1, "this$0");
                // Sign-up replaces the login screen, which is finished.
                safedkStartActivity(loginActivity1, new Intent(loginActivity1, SignUpActivity.class));
                loginActivity1.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(loginActivity1, "this$0");
                // Password reset opens on top without finishing the login screen, so Back returns
                // to login.
                safedkStartActivity(loginActivity1, new Intent(loginActivity1, PasswordResetActivity.class));
                return;

        }
    }
    /**
     * Same helper as in LanguageContinueListener: a fixed debug log, then startActivity unless the
     * intent is null.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

        if (intent == null) {

            return;
        }

            context.startActivity(intent);

    }
}
