// Stand-in for Play Core's in-app update internals (not served): an update request that failed, with
// its error code (-9: the update service isn't on this device).
package errors;

public final class UpdateException extends Exception {
    public UpdateException(int errorCode) {
        super("Install Error(" + errorCode + ")");
    }
}
