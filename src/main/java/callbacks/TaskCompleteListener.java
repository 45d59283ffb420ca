package callbacks;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obsaRix.drawing.views.MainActivity;
import com.obsaRix.drawing.views.PasswordResetActivity;
import com.obsaRix.drawing.views.SignUpActivity;

/**
 * Kind 3 shows the result of a password reset request on PasswordResetActivity; any other kind
 * handles the sign-up result of SignUpActivity: success opens MainActivity and closes sign-up,
 * failure shows the service's message.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    public final AppCompatActivity host;
    public final int kind;

    public TaskCompleteListener(AppCompatActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        // The message is null on success, and also when a failed task carries no exception.
        String message = exception != null ? exception.getLocalizedMessage() : null;
        // host must be a PasswordResetActivity for kind 3. Other kinds cast it to SignUpActivity
        // only on failure.
        if (kind == 3) {
            ((PasswordResetActivity) host).binding.titleText.setText(task.isSuccessful()
                    ? "A link to reset your password was sent to your email." : message);
            return;
        }
        if (task.isSuccessful()) {
            // Finishing keeps back from returning to sign-up.
            host.startActivity(new Intent(host, MainActivity.class));
            host.finish();
            return;
        }
        ((SignUpActivity) host).binding.errorText.setText(message);
    }
}
