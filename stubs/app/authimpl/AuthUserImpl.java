/* Stand-in for Firebase Auth's user (firebase-auth is not served): an account with its user id. */
package app.authimpl;

import app.auth.AuthUser;

public final class AuthUserImpl extends AuthUser {
    public final Info info;

    public AuthUserImpl(String uid) {
        this.info = new Info(uid);
    }

    public static final class Info {
        public final String uid;

        Info(String uid) {
            this.uid = uid;
        }
    }
}
