/*
 * Handles completion of sign-in tasks for LoginActivity in one of two modes chosen by index. In
 * both modes a successful task opens MainActivity and finishes the login screen. Mode 0 reports a
 * failure inline by putting the exception's localized message into the error text and tinting the
 * login button with the error color. Any other mode first hides the progress bar, logs the
 * signed-in uid on success and shows a short toast on failure. Both modes read the activity's
 * binding and throw if it is still null.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.obsaRix.drawing.R;
import com.obsaRix.drawing.views.LoginActivity;
import com.obsaRix.drawing.views.MainActivity;
import com.safedk.android.utils.Logger;

import app.authimpl.AuthUserImpl;
import authmodel.SignInResultData;
import bindings.LoginBinding;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/
public final class LoginResultListener implements OnCompleteListener {
    /**
     * 0 selects inline error reporting; every other value selects the progress-bar and toast flow.
     */
    public final int index;
    public final LoginActivity activity;

    public LoginResultListener(LoginActivity loginActivity, int i) {
        this.index = i;
        this.activity = loginActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.index) {
            case 0:
                // Throws right away if the activity or task is null, before any screen change or
                // UI update.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    Intent intent = new Intent(this.activity, MainActivity.class);
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this.activity,intent);
                    // finish() after startActivity takes the login screen off the back stack, so
                    // pressing back from MainActivity does not return here.
                    this.activity.finish();
                    return;
                }
                LoginBinding loginBinding = this.activity.binding;
                String str = null;
                if (loginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = (TextView) loginBinding.errorText;
                Exception exception = task.getException();
                // A failed task with no exception leaves str null, and setText(null) then clears
                // the error text rather than leaving an older message.
                if (exception != null) {
                    str = exception.getLocalizedMessage();
                }
                textView.setText(str);
                LoginBinding loginBinding2 = this.activity.binding;
                if (loginBinding2 != null) {
                    ((MaterialButton) loginBinding2.loginButton).setBackgroundColor(ContextCompat.getColor(this.activity, R.color.error_color));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                LoginBinding loginBinding3 = this.activity.binding;
                if (loginBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) loginBinding3.progressBar).setVisibility(View.INVISIBLE);
                if (task.isSuccessful()) {
                    AuthUserImpl user = ((SignInResultData) task.getResult()).user;
                    // String.valueOf on a null String gives the text "null", so a result with no
                    // user still logs a line instead of throwing.
                    String uid = String.valueOf(user != null ? user.info.uid : null);
                    Log.e("TAG uid ",uid);

                    Intent intent2 = new Intent(this.activity, MainActivity.class);
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this.activity,intent2);
                    this.activity.finish();
                    return;
                }
                // The failure toast carries no detail from the task's exception, unlike the inline
                // message in mode 0.
                Toast.makeText(this.activity, "Authentication Failed.", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    /**
     * Logs a fixed debug line and then starts the intent from the given context; a null intent
     * returns without starting anything, and exceptions from startActivity reach the caller.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)return;
        context.startActivity(intent);
    }
}
