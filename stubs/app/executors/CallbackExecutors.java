// Stand-in for Firestore's executors (Firestore isn't served): listen answers run on the thread that delivers them.
package app.executors;

import androidx.arch.core.executor.a_2;

public final class CallbackExecutors {
    public static final a_2 defaultExecutor = new a_2(0);
}
