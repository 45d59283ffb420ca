/*
 * Clears a sign-up field's validation error as soon as the user edits that field, and blanks the
 * shared error text at the same time. The kind chosen at construction picks the field: 0 is the
 * name, 1 the email, 2 the password, and any other value the confirm-password field. Only
 * afterTextChanged does anything. Each read of the activity's binding is null-checked, and a null
 * binding goes to NullChecks.throwUninitializedProperty with the name "binding".
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.SignUpBinding;
import app.checks.NullChecks;

import com.obsaRix.drawing.views.SignUpActivity;

public final class ErrorClearWatcher implements TextWatcher {
    /**
     * Any value other than 0, 1 or 2 clears the confirm-password field's error.
     */
    public final int kind;
    public final SignUpActivity activity;

    public ErrorClearWatcher(SignUpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Left empty on purpose, since clearing the error only needs to happen once the edit is
     * finished.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        SignUpActivity signUpActivity = this.activity;
        switch (this.kind) {
            case 0: {
                SignUpBinding binding = signUpActivity.binding;
                if (binding != null) {
                    // Passing null to setError removes the error message shown on that input
                    // layout.
                    binding.nameLayout.setError((CharSequence) null);
                    // The binding is read from the activity again before its second use, and
                    // checked for null again.
                    SignUpBinding latestBinding = signUpActivity.binding;
                    if (latestBinding != null) {
                        latestBinding.errorText.setText("");
                        return;
                    } else {
                        NullChecks.throwUninitializedProperty("binding");
                        // If the helper ever returns instead of throwing, throw null raises a
                        // NullPointerException, so the method never continues with a null binding.
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
            }
            case 1: {
                SignUpBinding binding = signUpActivity.binding;
                if (binding != null) {
                    binding.emailIdLayout.setError((CharSequence) null);
                    SignUpBinding latestBinding = signUpActivity.binding;
                    if (latestBinding != null) {
                        latestBinding.errorText.setText("");
                        return;
                    } else {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
            }
            case 2: {
                SignUpBinding binding = signUpActivity.binding;
                if (binding != null) {
                    binding.passwordLayout.setError((CharSequence) null);
                    SignUpBinding latestBinding = signUpActivity.binding;
                    if (latestBinding != null) {
                        latestBinding.errorText.setText("");
                        return;
                    } else {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
            }
            default: {
                SignUpBinding binding = signUpActivity.binding;
                if (binding != null) {
                    binding.confirmPasswordLayout.setError((CharSequence) null);
                    SignUpBinding latestBinding = signUpActivity.binding;
                    if (latestBinding != null) {
                        latestBinding.errorText.setText("");
                        return;
                    } else {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
            }
        }
    }
}
