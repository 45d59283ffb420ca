package app.support;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.obsaRix.drawing.views.SignUpActivity;

/**
 * Receives the result of the login screen that the sign-in card opened: once a user is signed in,
 * the sign-up screen is no longer needed and closes.
 */
public final class SignUpResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SignUpActivity activity;

    public SignUpResultCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // The result code is ignored; only a current user decides. A cancelled login leaves
        // sign-up open.
        if (activity.auth.currentUser != null) {
            activity.finish();
        }
    }
}
