// Stand-in for Firebase's executor thread settings (its internals aren't served): priority and StrictMode policy.
package executors;

import android.os.StrictMode;

public final class ThreadSpec {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadSpec(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
