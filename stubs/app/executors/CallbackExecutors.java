// Stand-in for Firestore's executors (Firestore isn't served): listen answers run on the thread that delivers them.
package app.executors;

import executors.DirectExecutor;

import java.util.concurrent.Executor;

public final class CallbackExecutors {
    public static final Executor defaultExecutor = DirectExecutor.INSTANCE;
}
