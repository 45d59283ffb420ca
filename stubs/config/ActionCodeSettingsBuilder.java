/* Stand-in for Firebase Auth's action code settings builder (firebase-auth is not served); the app sets nothing on it. */
package config;

public final class ActionCodeSettingsBuilder {
}
