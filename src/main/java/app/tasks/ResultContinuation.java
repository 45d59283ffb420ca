package app.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Kind 11: a relaunch through the bound service ends with result code 403 (started by binding). */
public final class ResultContinuation implements Continuation<Void, Integer> {
    /**
     * The kind is not kept, so all instances behave alike.
     */
    public ResultContinuation(int kind) {
    }

    @Override
    public Integer then(Task<Void> task) {
        // The task's outcome is not read, so a failed task also yields 403.
        return 403;
    }
}
