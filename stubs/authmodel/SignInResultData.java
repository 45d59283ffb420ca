/* Stand-in for Firebase Auth's sign-in result (firebase-auth is not served): the user signed in. */
package authmodel;

import app.authimpl.AuthUserImpl;

public final class SignInResultData {
    public final AuthUserImpl user;

    public SignInResultData(AuthUserImpl user) {
        this.user = user;
    }
}
