package androidx.arch.core.executor;

import java.util.concurrent.Executor;

/**
 * Executors R8 merged into this package, told apart by kind: Firestore's listen answers (0) and the
 * service relaunch's result (22, FallbackTaskContinuation) both run at once, on the calling thread.
 */
public final class a_2 implements Executor {

    public a_2(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
