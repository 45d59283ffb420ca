// Stand-in for androidx.fragment's FragmentStrictMode policy (fragment 1.4+, whose listener field is not public).
package androidx.fragment.app.strictmode;

public final class FragmentStrictMode {
    /** Called with each violation a policy reports. */
    public interface OnViolationListener {
        void onViolation(Violation violation);
    }

    public static final class Policy {
        public final OnViolationListener listener;

        public Policy(OnViolationListener listener) {
            this.listener = listener;
        }
    }
}
