// Stand-in for Firestore's exception type (Firestore isn't served).
package firestore;

import status.ErrorCode;

public class FirestoreException extends Exception {
    public final ErrorCode code;

    public FirestoreException(String message, ErrorCode code) {
        super(message);
        this.code = code;
    }
}
