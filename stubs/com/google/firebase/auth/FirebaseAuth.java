/*
 * Stand-in for Firebase Auth (firebase-auth is not served, and a sign-in service is not rebuilt here).
 * Accounts are kept in memory, created by sign-up, by a test's own call or by the start command's
 * -Dauth. Signing in needs the right password, a reset request is answered for a known address and
 * fails for an unknown one, and no mail is sent. Only the members the app calls.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.auth.AuthUser;
import app.authimpl.AuthUserImpl;
import authflow.EmailActionRequest;
import authmodel.SignInResultData;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** The signed-in user, or null. */
    public AuthUser currentUser;
    /** Lock for the language code. */
    public final Object languageCodeLock = new Object();
    /** Language code of the mails the service would send. */
    public String languageCode;
    /** Accounts by email address. */
    public final Map<String, AuthUserImpl> accounts = new HashMap<>();
    /** Reset requests answered; nothing is mailed. */
    public final List<EmailActionRequest> resetRequests = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
            // The start command's -Dauth=email:password;email:password creates accounts, as sign-up would.
            for (String account : System.getProperty("auth", "").split(";")) {
                int colon = account.indexOf(':');
                if (colon > 0) {
                    instance.createUserWithEmailAndPassword(account.substring(0, colon), account.substring(colon + 1));
                }
            }
            // The start command's -Duid=UID starts with the user of that id signed in.
            if (System.getProperty("uid") != null) {
                instance.currentUser = new AuthUserImpl(System.getProperty("uid"));
            }
        }
        return instance;
    }

    public Task<SignInResultData> createUserWithEmailAndPassword(String email, String password) {
        // Any email string is accepted here; Firebase Auth rejects an empty or badly formatted
        // address.
        if (accounts.containsKey(email)) {
            return Tasks.forException(new Exception("An account with this email address already exists."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new Exception("The password must have at least 6 characters."));
        }
        AuthUserImpl user = new AuthUserImpl(UUID.randomUUID().toString());
        accounts.put(email, user);
        passwords.put(email, password);
        currentUser = user;
        // Tasks here are finished on return; Firebase Auth's finish after a server reply.
        return Tasks.forResult(new SignInResultData(user));
    }

    public Task<SignInResultData> signInWithEmailAndPassword(String email, String password) {
        AuthUserImpl user = accounts.get(email);
        if (user == null) {
            return Tasks.forException(new Exception("There is no account with this email address."));
        }
        if (!password.equals(passwords.get(email))) {
            return Tasks.forException(new Exception("The password is wrong."));
        }
        currentUser = user;
        return Tasks.forResult(new SignInResultData(user));
    }
}
