/*
 * Clears the validation error on one of the two login input layouts as soon as its text is edited,
 * so an error shown after a failed check disappears once the user types in that field. The index
 * chosen at construction picks the layout. The activity's binding is read on each edit, so it must
 * be set before any edit reaches this watcher.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.obsaRix.drawing.views.LoginActivity;

import bindings.LoginBinding;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/
public final class ErrorClearingWatcher implements TextWatcher {
    /**
     * 0 targets firstInputLayout and every other value targets secondInputLayout, so any nonzero
     * index means the second field.
     */
    public final int index;
    public final LoginActivity activity;

    public ErrorClearingWatcher(LoginActivity loginActivity, int i) {
        this.index = i;
        this.activity = loginActivity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only afterTextChanged acts, because the two earlier hooks are empty, so the error is
        // cleared once per edit after the new text is in place.
        switch (this.index) {
            case 0:
                LoginBinding loginBinding = this.activity.binding;
                if (loginBinding != null) {
                    ((TextInputLayout) loginBinding.firstInputLayout).setError(null);
                    return;
                } else {
                    // A null binding throws an uninitialized-property exception instead of
                    // skipping the clear, so an edit arriving before the binding is set crashes
                    // loudly.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                LoginBinding loginBinding2 = this.activity.binding;
                if (loginBinding2 != null) {
                    ((TextInputLayout) loginBinding2.secondInputLayout).setError(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
