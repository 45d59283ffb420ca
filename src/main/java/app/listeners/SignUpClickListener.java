package app.listeners;

import android.content.Intent;
import android.view.View;

import com.obsaRix.drawing.views.LoginActivity;
import com.obsaRix.drawing.views.SignUpActivity;

import app.databinding.SignUpBinding;
import callbacks.TaskCompleteListener;

/**
 * Kind 0 signs up, 1 opens the login screen and closes this one, any other kind opens the login
 * screen through the activity's launcher, whose result goes to SignUpResultCallback.
 */
public final class SignUpClickListener implements View.OnClickListener {
    public final SignUpActivity activity;
    public final int kind;

    public SignUpClickListener(SignUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Every validator runs, so each field shows its own error.
                boolean valid = activity.validateName() & activity.validateEmail() & activity.validatePassword()
                        & activity.validateConfirmPassword();
                if (valid) {
                    SignUpBinding binding = activity.binding;
                    // Clears the previous service error before the new attempt.
                    binding.errorText.setText("");
                    // TaskCompleteListener kind 0 handles the answer on this activity. The
                    // listener is tied to the activity's lifecycle.
                    activity.auth.createUserWithEmailAndPassword(String.valueOf(binding.emailIdEt.getText()),
                                    String.valueOf(binding.passwordEt.getText()))
                            .addOnCompleteListener(activity, new TaskCompleteListener(activity, 0));
                }
                return;
            case 1:
                activity.startActivity(new Intent(activity, LoginActivity.class));
                // Finishing keeps back from returning to sign-up.
                activity.finish();
                return;
            default:
                // Unlike kind 1, this screen stays open until SignUpResultCallback sees a
                // signed-in user.
                activity.launcher.launch(new Intent(activity, LoginActivity.class));
        }
    }
}
