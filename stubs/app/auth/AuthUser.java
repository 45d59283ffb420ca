/* Stand-in for Firebase Auth's user type (firebase-auth is not served). */
package app.auth;

public abstract class AuthUser {
}
