/*
 * Robolectric tests for the login, sign-up and password-reset screens, run against the Firebase
 * auth instance, whose accounts and current user the tests read directly. Each screen checks its
 * fields on click and puts errors on the input layouts, and editing a field clears its own error.
 * Only a form that passes reaches auth. Its answer arrives after the main looper is idled, and the
 * test then checks the resulting text or the started activity.
 */
package com.obsaRix.drawing.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInScreensTest {

    /**
     * Checks the target class of the next started intent; if nothing was started,
     * getNextStartedActivity gives null and the check fails with an exception.
     */
    private static void assertStarted(Activity activity, Class<?> next) {
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInChecksFieldsAndPasswordThenOpensHome() {
        // Creating the account first gives login a known password to miss and then to match.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // An address with no domain and a three-character password fail both checks, so one click
        // shows both errors.
        activity.binding.emailInput.setText("ann@");
        activity.binding.passwordInput.setText("abc");
        activity.binding.loginButton.performClick();
        assertEquals("Please enter valid email id.", activity.binding.firstInputLayout.getError().toString());
        assertEquals("Password must be at least of 6 character", activity.binding.secondInputLayout.getError().toString());
        activity.binding.emailInput.setText("ann@example.com");
        // Valid text clears the error without another click, so the check also runs as the field
        // changes.
        assertNull(activity.binding.firstInputLayout.getError());
        // A well-formed but wrong password passes the field checks and reaches auth, whose failure
        // shows in errorText rather than on a field.
        activity.binding.passwordInput.setText("secret2");
        activity.binding.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The password is wrong.", activity.binding.errorText.getText().toString());
        activity.binding.passwordInput.setText("secret1");
        activity.binding.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signUpValidatesEachFieldThenCreatesTheAccount() {
        SignUpActivity activity = Robolectric.setupActivity(SignUpActivity.class);
        // An empty form flags name, email and confirm-password on one click.
        activity.binding.signUpButton.performClick();
        assertEquals("Please enter your name", activity.binding.nameLayout.getError().toString());
        assertEquals("Please enter email id.", activity.binding.emailIdLayout.getError().toString());
        assertEquals("Please enter 6 character password", activity.binding.confirmPasswordLayout.getError().toString());
        // Fixing the name clears only its own error; the email error stays until that field
        // changes.
        activity.binding.nameEt.setText("Ann");
        assertNull(activity.binding.nameLayout.getError());
        assertEquals("Please enter email id.", activity.binding.emailIdLayout.getError().toString());
        activity.binding.emailIdEt.setText("bob@example.com");
        activity.binding.passwordEt.setText("secret1");
        activity.binding.confirmPasswordEt.setText("secret1");
        activity.binding.signUpButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Success must both register the account and make it the current user before home opens
        // and the screen finishes.
        assertTrue(FirebaseAuth.getInstance().accounts.containsKey("bob@example.com"));
        assertEquals(FirebaseAuth.getInstance().accounts.get("bob@example.com"), FirebaseAuth.getInstance().currentUser);
        assertStarted(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetAnswersKnownAndUnknownAddresses() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cy@example.com", "secret1");
        PasswordResetActivity activity = Robolectric.setupActivity(PasswordResetActivity.class);
        // An address with no @ fails the format check before auth is called.
        activity.binding.emailIdEt.setText("cy");
        activity.binding.submitButton.performClick();
        assertEquals("Please enter valid email id.", activity.binding.emailIdLayout.getError().toString());
        activity.binding.emailIdEt.setText("cy@example.com");
        assertNull(activity.binding.emailIdLayout.getError());
        activity.binding.submitButton.performClick();
        // The title shows "Sending..." at once, before the answer, and the sent message only after
        // idling for the known address.
        assertEquals("Sending...", activity.binding.titleText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A link to reset your password was sent to your email.", activity.binding.titleText.getText().toString());
        // An address with no account gets the no-account message in the same title.
        activity.binding.emailIdEt.setText("dee@example.com");
        activity.binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("There is no account with this email address.", activity.binding.titleText.getText().toString());
        activity.binding.linkText.performClick();
        assertStarted(activity, LoginActivity.class);
    }
}
