// Stand-in for Firestore's error codes (Firestore isn't served).
package status;

public enum ErrorCode {
    CANCELLED
}
