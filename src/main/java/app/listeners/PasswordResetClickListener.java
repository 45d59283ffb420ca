/*
 * Handles the two buttons of PasswordResetActivity, chosen by index. Index 0 checks the typed
 * email against the platform email pattern. On a match it shows "Sending...", tints the submit
 * button, and starts an EmailActionRequest through FirebaseAuth whose completion goes to a
 * TaskCompleteListener for the activity; otherwise it sets an error on the email layout. Any other
 * index opens LoginActivity and finishes the reset screen.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzacy;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.obsaRix.drawing.R;
import com.obsaRix.drawing.views.LoginActivity;
import com.obsaRix.drawing.views.PasswordResetActivity;
import com.safedk.android.utils.Logger;

import authflow.ActionCodeSettings;
import authflow.EmailActionRequest;
import app.holders.PasswordResetBinding;
import callbacks.TaskCompleteListener;
import config.ActionCodeSettingsBuilder;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/
public final class PasswordResetClickListener implements View.OnClickListener {
    public final int index;
    public final PasswordResetActivity activity;

    public PasswordResetClickListener(PasswordResetActivity passwordResetActivity, int i) {
        this.index = i;
        this.activity = passwordResetActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                PasswordResetActivity resetActivity = this.activity;
                Intrinsics.checkNotNullParameter(resetActivity, "this$0");
                // binding must be set before any click; a null binding throws rather than skipping
                // the click.
                PasswordResetBinding passwordResetBinding = resetActivity.binding;
                String email = null;
                if (passwordResetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable text = ((TextInputEditText) passwordResetBinding.emailIdEt).getText();
                if (text != null) {
                    email = text.toString();
                }
                // String.valueOf turns null text into the four letters "null", which fail the
                // email pattern and lead to the invalid-email error.
                String email2 = String.valueOf(email);
                PasswordResetBinding passwordResetBinding2 = resetActivity.binding;
                if (passwordResetBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (email2.length() == 0) {
                    ((TextInputLayout) passwordResetBinding2.emailIdLayout).setError("Please enter email id.");
                }
                if (Patterns.EMAIL_ADDRESS.matcher(email2).matches()) {
                    ((TextView) passwordResetBinding2.titleText).setVisibility(View.VISIBLE);
                    ((TextView) passwordResetBinding2.titleText).setText("Sending...");
                    ((MaterialButton) passwordResetBinding2.submitButton).setBackgroundColor(ContextCompat.getColor(resetActivity, R.color.darker_blue));
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    Intrinsics.checkNotNullExpressionValue(firebaseAuth, "getInstance(...)");
                    // languageCode is written under languageCodeLock; the same field is read below
                    // to copy into the request settings.
                    synchronized (firebaseAuth.languageCodeLock) {
                        firebaseAuth.languageCode = zzacy.zza();
                    }
                    String resetEmail = String.valueOf(((TextInputEditText) passwordResetBinding2.emailIdEt).getText());
                    // checkNotEmpty throws on an empty string; the text has already matched the
                    // email pattern, so it is not empty here.
                    Preconditions.checkNotEmpty(resetEmail);
                    Preconditions.checkNotEmpty(resetEmail);
                    ActionCodeSettings actionCodeSettings = new ActionCodeSettings(new ActionCodeSettingsBuilder());
                    String languageCode = firebaseAuth.languageCode;
                    // A null language code leaves the settings' languageCode as the constructor
                    // left it.
                    if (languageCode != null) {
                        actionCodeSettings.languageCode = languageCode;
                    }
                    actionCodeSettings.requestType = 1;
                    // Starts the request with the auth instance's accounts and resetRequests; the
                    // TaskCompleteListener with mode 3 handles the result on the activity.
                    new EmailActionRequest(firebaseAuth, resetEmail, actionCodeSettings, 2).start(firebaseAuth, firebaseAuth.accounts, firebaseAuth.resetRequests).addOnCompleteListener(new TaskCompleteListener(resetActivity, 3));
                    return;
                }
                ((TextInputLayout) passwordResetBinding2.emailIdLayout).setError("Please enter valid email id.");
                return;
            default:
                PasswordResetActivity resetActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(resetActivity2, "this$0");
                // Opens LoginActivity and then finishes this screen, so pressing back does not
                // return to the reset form.
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(resetActivity2,new Intent(resetActivity2, LoginActivity.class));
                resetActivity2.finish();
                return;
        }
    }

    /**
     * Logs a fixed debug line and then starts the intent; a null intent is ignored.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)return;
        context.startActivity(intent);
    }
}
