/*
 * Stand-in for Firebase Auth's request that mails a password reset link (firebase-auth is not served).
 * It succeeds for an address that has an account and fails for one that has none; it sends no mail.
 */
package authflow;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.Map;

import app.authimpl.AuthUserImpl;

public final class EmailActionRequest {
    public final String email;

    /** No mail is sent, so its settings and kind go nowhere. */
    public EmailActionRequest(FirebaseAuth auth, String email, ActionCodeSettings settings, int kind) {
        this.email = email;
    }

    public Task<Void> start(FirebaseAuth auth, Map<String, AuthUserImpl> accounts, List<EmailActionRequest> answered) {
        if (!accounts.containsKey(email)) {
            return Tasks.forException(new Exception("There is no account with this email address."));
        }
        answered.add(this);
        return Tasks.forResult(null);
    }
}
