// Stand-in for Firebase Remote Config (firebase-config isn't served): one stored config (fetched,
// active or defaults), kept in memory; put stores it on the executor and then hands on to the app's
// FallbackTaskContinuation.
package app.configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import app.update.FallbackTaskContinuation;

public final class ConfigRepository {
    private final Executor executor;
    private volatile ConfigResult stored;
    public Task pendingTask;

    public ConfigRepository(Executor executor) {
        this.executor = executor;
    }

    public Task put(ConfigResult result) {
        return Tasks.call(executor, () -> {
            stored = result;
            return null;
        }).onSuccessTask(executor, new FallbackTaskContinuation(this, result));
    }

    public synchronized Task get() {
        if (pendingTask == null || (pendingTask.isComplete() && !pendingTask.isSuccessful())) {
            pendingTask = Tasks.call(executor, () -> stored);
        }
        return pendingTask;
    }

    /** The stored config, or null. */
    public ConfigResult getLastResult() {
        return stored;
    }
}
