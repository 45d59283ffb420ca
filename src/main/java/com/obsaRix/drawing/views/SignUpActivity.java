/*
 * Runs a sign-up form with name, email, password and confirm-password inputs, each paired with a
 * TextInputLayout that shows validation errors. onCreate checks that the layout's required views
 * exist and builds a SignUpBinding. It attaches a SignUpClickListener to the sign-up button, the
 * login text and the sign-in card, and an ErrorClearWatcher to each of the four inputs. Each of
 * the four validate methods reads one input through binding, sets an error on the paired layout
 * when the value fails, and returns whether it passed. They therefore depend on onCreate having
 * set binding. An activity-result launcher backed by SignUpResultCallback is registered in
 * onCreate and kept in launcher.
 */
package com.obsaRix.drawing.views;

import app.checks.NullChecks;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import app.text.TextChecks;

import app.databinding.SignUpBinding;

import app.listeners.ErrorClearWatcher;
import app.listeners.SignUpClickListener;

import app.support.SignUpResultCallback;

public final class SignUpActivity extends AppCompatActivity {
    /**
     * Set in onCreate and null before that.
     */
    public ActivityResultLauncher<android.content.Intent> launcher;
    /**
     * Assigned in onCreate once all required views are found; every validate method reads through
     * it, so none of them can run before onCreate has set it.
     */
    public SignUpBinding binding;
    /**
     * Obtained once at construction, so it is available before onCreate and does not depend on the
     * layout.
     */
    public final FirebaseAuth auth;

    public SignUpActivity() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        NullChecks.checkExpressionValue(firebaseAuth, "getInstance(...)");
        this.auth = firebaseAuth;
    }

    /**
     * Requires at least 6 characters in the confirm-password input. Empty text gets a prompt,
     * lengths 1 to 5 get a length error, and 6 or more returns true without touching the layout's
     * error. Any earlier message therefore stays until something else clears it. Example: "abc12"
     * has length 5, so it sets the length error and returns false.
     */
    public final boolean validateConfirmPassword() {
        SignUpBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("binding");
            binding = null;
        }
        // String.valueOf turns a null Editable into the text "null", which has length 4 and so
        // fails the length rule.
        String confirmPasswordStr = String.valueOf(binding.confirmPasswordEt.getText());
        if (confirmPasswordStr.length() == 0) {
            SignUpBinding binding2 = this.binding;
            if (binding2 == null) {
                NullChecks.throwUninitialized("binding");
                binding2 = null;
            }
            binding2.confirmPasswordLayout.setError("Please enter 6 character password");
        } else {
            // This is an else branch, so only one message is set per call: the empty case never
            // also gets the length error.
            if (confirmPasswordStr.length() < 6) {
                SignUpBinding binding3 = this.binding;
                if (binding3 == null) {
                    NullChecks.throwUninitialized("binding");
                    binding3 = null;
                }
                binding3.confirmPasswordLayout.setError("Password must be at least of 6 character");
            }
        }
        // length > 5 is the same rule as the length < 6 error check above, so the returned value
        // and the error shown always agree for non-empty text.
        return confirmPasswordStr.length() > 5;
    }

    /**
     * Returns false and sets an error for empty text or for text that Patterns.EMAIL_ADDRESS does
     * not fully match. For example, "user@" has no domain and gets the valid-email message. On
     * success, the layout's existing error is left unchanged.
     */
    public final boolean validateEmail() {
        SignUpBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("binding");
            binding = null;
        }
        CharSequence emailId = String.valueOf(binding.emailIdEt.getText());
        if (emailId.length() == 0) {
            SignUpBinding binding2 = this.binding;
            if (binding2 == null) {
                NullChecks.throwUninitialized("binding");
                binding2 = null;
            }
            binding2.emailIdLayout.setError("Please enter email id.");
            return false;
        }
        // matches requires the whole text to fit the pattern, so a valid address followed by extra
        // characters is rejected.
        if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
            SignUpBinding binding3 = this.binding;
            if (binding3 == null) {
                NullChecks.throwUninitialized("binding");
                binding3 = null;
            }
            binding3.emailIdLayout.setError("Please enter valid email id.");
            return false;
        }
        return true;
    }

    /**
     * Passes any name that TextChecks.isBlank does not report as blank; otherwise it sets the name
     * error and returns false, leaving the layout's error unchanged on success.
     */
    public final boolean validateName() {
        SignUpBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("binding");
            binding = null;
        }
        if (!TextChecks.isBlank(String.valueOf(binding.nameEt.getText())))
            return true;
        SignUpBinding binding2 = this.binding;
        if (binding2 == null) {
            NullChecks.throwUninitialized("binding");
            binding2 = null;
        }
        binding2.nameLayout.setError("Please enter your name");
        return false;
    }

    /**
     * Applies the same rule as validateConfirmPassword to the password input. Empty text and
     * lengths under 6 each set their own message, and the result is true only from 6 characters
     * up. Example: "secret" has length 6 and returns true.
     */
    public final boolean validatePassword() {
        SignUpBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("binding");
            binding = null;
        }
        String password = String.valueOf(binding.passwordEt.getText());
        if (password.length() == 0) {
            SignUpBinding binding2 = this.binding;
            if (binding2 == null) {
                NullChecks.throwUninitialized("binding");
                binding2 = null;
            }
            binding2.passwordLayout.setError("Please enter 6 character password");
        } else {
            if (password.length() < 6) {
                SignUpBinding binding3 = this.binding;
                if (binding3 == null) {
                    NullChecks.throwUninitialized("binding");
                    binding3 = null;
                }
                binding3.passwordLayout.setError("Password must be at least of 6 character");
            }
        }
        return password.length() > 5;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492900, null, false);
        // Remembers which child view is being looked up, for the error message
        int missingId = 2131296422;
        // Fourteen lookups run in order, each only after the previous one succeeded, and missingId
        // is set just before each. The final exception therefore names the first absent view.
        TextInputEditText confirmPasswordInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131296422);
        if (confirmPasswordInput != null) {
            missingId = 2131296423;
            TextInputLayout confirmPasswordBox = (TextInputLayout) ViewBindings.findChildViewById(view, 2131296423);
            if (confirmPasswordBox != null) {
                missingId = 2131296505;
                TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131296505);
                if (emailInput != null) {
                    missingId = 2131296506;
                    TextInputLayout emailBox = (TextInputLayout) ViewBindings.findChildViewById(view, 2131296506);
                    if (emailBox != null) {
                        missingId = 2131296556;
                        CardView signInCardView = (CardView) ViewBindings.findChildViewById(view, 2131296556);
                        if (signInCardView != null) {
                            missingId = 2131296653;
                            TextView loginView = (TextView) ViewBindings.findChildViewById(view, 2131296653);
                            if (loginView != null) {
                                missingId = 2131296654;
                                // The image view here and the progress bar further down must
                                // exist, but neither is kept in the binding.
                                if ((ImageView) ViewBindings.findChildViewById(view, 2131296654) != null) {
                                    missingId = 2131296698;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131296698);
                                    if (titleView != null) {
                                        missingId = 2131296723;
                                        TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131296723);
                                        if (nameInput != null) {
                                            missingId = 2131296724;
                                            TextInputLayout nameBox = (TextInputLayout) ViewBindings.findChildViewById(view, 2131296724);
                                            if (nameBox != null) {
                                                missingId = 2131296808;
                                                TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                        2131296808);
                                                if (passwordInput != null) {
                                                    missingId = 2131296809;
                                                    TextInputLayout passwordBox = (TextInputLayout) ViewBindings.findChildViewById(view,
                                                            2131296809);
                                                    if (passwordBox != null) {
                                                        missingId = 2131296826;
                                                        if ((ProgressBar) ViewBindings.findChildViewById(view, 2131296826) != null) {
                                                            missingId = 2131296905;
                                                            MaterialButton signUpBtn = (MaterialButton) ViewBindings.findChildViewById(view,
                                                                    2131296905);
                                                            if (signUpBtn != null) {
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                // The binding receives the root and twelve views;
                                                                // the cast of the root to ConstraintLayout throws
                                                                // ClassCastException if the layout's top view has
                                                                // another type.
                                                                binding = new SignUpBinding(root, confirmPasswordInput,
                                                                        confirmPasswordBox, emailInput, emailBox,
                                                                        signInCardView, loginView, titleView, nameInput,
                                                                        nameBox, passwordInput, passwordBox, signUpBtn);
                                                                setContentView(root);
                                                                // binding was assigned just above, so the null
                                                                // branch of each guard below does not run during
                                                                // onCreate. binding2 is reused for each re-read of
                                                                // the field.
                                                                SignUpBinding binding2 = this.binding;
                                                                SignUpBinding binding5 = null;
                                                                if (binding2 == null) {
                                                                    NullChecks.throwUninitialized("binding");
                                                                    binding2 = null;
                                                                }
                                                                // The three click targets share SignUpClickListener
                                                                // and differ only by the integer passed with the
                                                                // activity: 0 for the sign-up button, 1 for the
                                                                // login text and 2 for the sign-in card.
                                                                binding2.signUpButton.setOnClickListener(new SignUpClickListener(this, 0));
                                                                binding2 = this.binding;
                                                                if (binding2 == null) {
                                                                    NullChecks.throwUninitialized("binding");
                                                                    binding2 = null;
                                                                }
                                                                binding2.loginText.setOnClickListener(new SignUpClickListener(this, 1));
                                                                binding2 = this.binding;
                                                                if (binding2 == null) {
                                                                    NullChecks.throwUninitialized("binding");
                                                                    binding2 = null;
                                                                }
                                                                TextView passwordEt = binding2.passwordEt;
                                                                NullChecks.checkExpressionValue(passwordEt, "passwordEt");
                                                                // Each input gets its own ErrorClearWatcher,
                                                                // numbered 0 for name, 1 for email, 2 for password
                                                                // and 3 for confirm password, matching the
                                                                // registrations below.
                                                                passwordEt.addTextChangedListener(new ErrorClearWatcher(this, 2));
                                                                binding2 = this.binding;
                                                                if (binding2 == null) {
                                                                    NullChecks.throwUninitialized("binding");
                                                                    binding2 = null;
                                                                }
                                                                TextView confirmPasswordEt = binding2.confirmPasswordEt;
                                                                NullChecks.checkExpressionValue(confirmPasswordEt, "confirmPasswordEt");
                                                                confirmPasswordEt.addTextChangedListener(new ErrorClearWatcher(this, 3));
                                                                binding2 = this.binding;
                                                                if (binding2 == null) {
                                                                    NullChecks.throwUninitialized("binding");
                                                                    binding2 = null;
                                                                }
                                                                TextView emailIdEt = binding2.emailIdEt;
                                                                NullChecks.checkExpressionValue(emailIdEt, "emailIdEt");
                                                                emailIdEt.addTextChangedListener(new ErrorClearWatcher(this, 1));
                                                                binding2 = this.binding;
                                                                if (binding2 == null) {
                                                                    NullChecks.throwUninitialized("binding");
                                                                    binding2 = null;
                                                                }
                                                                TextView nameEt = binding2.nameEt;
                                                                NullChecks.checkExpressionValue(nameEt, "nameEt");
                                                                nameEt.addTextChangedListener(new ErrorClearWatcher(this, 0));
                                                                // Registered inside onCreate, before the activity
                                                                // starts, as the Activity Result API requires.
                                                                // Results are delivered to SignUpResultCallback,
                                                                // which holds the activity.
                                                                ActivityResultLauncher<android.content.Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SignUpResultCallback(this));
                                                                NullChecks.checkExpressionValue(launcher, "registerForActivityResult(...)");
                                                                this.launcher = launcher;

                                                                SignUpBinding binding3 = this.binding;
                                                                if (binding3 == null) {
                                                                    NullChecks.throwUninitialized("binding");
                                                                } else {
                                                                    binding5 = binding3;
                                                                }
                                                                // binding5 is set only in the else branch; since
                                                                // binding was assigned earlier in onCreate, that
                                                                // branch is the one taken here.
                                                                binding5.signInCard.setOnClickListener(new SignUpClickListener(this, 2));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed lookup; getResourceName gives the remembered ID's full
        // package:type/name, so the message points at the missing view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
