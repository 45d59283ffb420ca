// Stand-in for androidx.fragment's strict-mode Violation (fragment 1.4+; the app builds on fragment 1.3.6).
package androidx.fragment.app.strictmode;

public abstract class Violation extends RuntimeException {
    protected Violation(String message) {
        super(message);
    }
}
