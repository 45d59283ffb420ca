package androidx.arch.core.executor;

import java.util.concurrent.Executor;

/**
 * Executors R8 merged into this package, told apart by kind.
 */
public final class a_2 implements Executor {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            // Firestore's listen answers: run at once, on the thread that delivers them.
            case 0:
            // The service relaunch's result (FallbackTaskContinuation): at once, on the calling thread.
            case 22:
                command.run();
                break;
        }
    }
}
