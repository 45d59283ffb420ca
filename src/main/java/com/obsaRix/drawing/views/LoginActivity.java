/*
 * Login screen: onCreate inflates the layout, builds the binding, and attaches text watchers and
 * click listeners. The listener kinds tell apart the login button (0), the sign-up link (1) and
 * the forgot-password link (2). The validate methods read the current field text through binding,
 * so they work only after onCreate has set it.
 */
package com.obsaRix.drawing.views;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.obsaRix.drawing.R;

import app.listeners.ErrorClearingWatcher;
import app.listeners.LoginClickListener;
import bindings.LoginBinding;

/**
 * Login screen with email and password fields. Each validate method sets an error on its text
 * layout and returns whether its field passed.
 */
public final class LoginActivity extends AppCompatActivity {
    public LoginBinding binding;
    /**
     * Taken when the activity object is constructed, before onCreate runs.
     */
    public final FirebaseAuth auth = FirebaseAuth.getInstance();

    /** Empty or malformed email sets its error. */
    public final boolean validateEmail() {
        // String.valueOf turns a null Editable into the text "null", which is non-empty and fails
        // the pattern, so it gets the malformed-email error.
        String email = String.valueOf(binding.emailInput.getText());
        if (email.length() == 0) {
            binding.firstInputLayout.setError("Please enter email id.");
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.firstInputLayout.setError("Please enter valid email id.");
            return false;
        }
        return true;
    }

    /** Empty or shorter than 6 characters sets its error. */
    public final boolean validatePassword() {
        String password = String.valueOf(binding.passwordInput.getText());
        if (password.length() == 0) {
            binding.secondInputLayout.setError("Please enter 6 character password");
            return false;
        }
        // Length counts chars: "abc12" (5) gets this error and "abc123" (6) passes. Six spaces
        // also pass, since nothing is trimmed.
        if (password.length() < 6) {
            binding.secondInputLayout.setError("Password must be at least of 6 character");
            return false;
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // The binding looks views up on the inflated root, so it is complete before the root
        // becomes the content view.
        binding = new LoginBinding(root);
        setContentView(root);
        binding.emailInput.addTextChangedListener(new ErrorClearingWatcher(this, 0));
        binding.passwordInput.addTextChangedListener(new ErrorClearingWatcher(this, 1));
        binding.loginButton.setOnClickListener(new LoginClickListener(this, 0));
        binding.signUpLink.setOnClickListener(new LoginClickListener(this, 1));
        binding.forgotPasswordLink.setOnClickListener(new LoginClickListener(this, 2));
    }
}
