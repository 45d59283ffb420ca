/*
 * Builds the password-reset screen. It inflates a layout, checks that six required child views
 * exist, and stores them in a PasswordResetBinding held in the public binding field. onCreate then
 * wires behaviour onto that binding: a DimensionTextWatcher goes on the email field, and two
 * PasswordResetClickListener instances go on the submit button and the link text. Each of these
 * helpers is given the activity itself, which gives it access to binding. If any required view is
 * absent, onCreate throws NullPointerException naming that view's resource.
 */
package com.obsaRix.drawing.views;

import app.checks.NullChecks;

import app.holders.PasswordResetBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.listeners.DimensionTextWatcher;
import app.listeners.PasswordResetClickListener;

public final class PasswordResetActivity extends AppCompatActivity {
    /**
     * Assigned only on the success path of onCreate and null until then, so every later read of it
     * passes through a NullChecks guard first.
     */
    public PasswordResetBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and not attached; it becomes the window's
        // content only through setContentView below.
        View view = getLayoutInflater().inflate(2131492898, null, false);
        // Remembers which child view is being looked up, for the error message
        int missingId = 2131296505;
        // Lookups run in a fixed order and each is tried only after the previous one succeeded, so
        // when the chain stops, missingId holds the first absent view.
        TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131296505);
        if (emailInput != null) {
            missingId = 2131296506;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131296506);
            if (emailLayout != null) {
                missingId = 2131296653;
                TextView linkView = (TextView) ViewBindings.findChildViewById(view, 2131296653);
                if (linkView != null) {
                    missingId = 2131296654;
                    ImageView logoView = (ImageView) ViewBindings.findChildViewById(view, 2131296654);
                    if (logoView != null) {
                        missingId = 2131296697;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131296697);
                        if (titleView != null) {
                            missingId = 2131296895;
                            MaterialButton submitView = (MaterialButton) ViewBindings.findChildViewById(view, 2131296895);
                            if (submitView != null) {
                                // Reached only when all six lookups found their views; the
                                // inflated root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                PasswordResetBinding inflate = new PasswordResetBinding();
                                inflate.root = root;
                                inflate.emailIdEt = emailInput;
                                inflate.emailIdLayout = emailLayout;
                                inflate.linkText = linkView;
                                inflate.logoImage = logoView;
                                inflate.titleText = titleView;
                                inflate.submitButton = submitView;
                                // The field must be set before the wiring below, because each step
                                // reads the views back through this.binding rather than through
                                // the local variables.
                                this.binding = inflate;
                                setContentView(root);
                                PasswordResetBinding passwordResetBinding = this.binding;
                                PasswordResetBinding passwordResetBinding2 = null;
                                // binding was given a new non-null object just above, so this
                                // branch does not run during onCreate.
                                if (passwordResetBinding == null) {
                                    NullChecks.throwUninitialized("binding");
                                    passwordResetBinding = null;
                                }
                                TextInputEditText emailIdEt = (TextInputEditText) passwordResetBinding.emailIdEt;
                                NullChecks.checkExpressionValue(emailIdEt, "emailIdEt");
                                // The watcher receives the activity and the integer 2; what it
                                // does with them is defined in DimensionTextWatcher.
                                emailIdEt.addTextChangedListener(new DimensionTextWatcher(this, 2));

                                PasswordResetBinding passwordResetBinding3 = this.binding;
                                if (passwordResetBinding3 == null) {
                                    NullChecks.throwUninitialized("binding");
                                    passwordResetBinding3 = null;
                                }
                                ((MaterialButton) passwordResetBinding3.submitButton).setOnClickListener(new PasswordResetClickListener(this, 0));

                                PasswordResetBinding passwordResetBinding4 = this.binding;
                                if (passwordResetBinding4 == null) {
                                    NullChecks.throwUninitialized("binding");
                                } else {
                                    passwordResetBinding2 = passwordResetBinding4;
                                }
                                ((TextView) passwordResetBinding2.linkText).setOnClickListener(new PasswordResetClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the remembered ID into its package:type/name form, so the message
        // identifies exactly which required view was missing.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
