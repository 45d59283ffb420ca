// Stand-in for Firestore's assertions (Firestore isn't served).
package checks;

public final class StateChecks {
    public static void require(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
