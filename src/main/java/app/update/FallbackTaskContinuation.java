/*
 * Serves as two kinds of Task callback, set up by its two constructors. As a Continuation it reads
 * an Intent task's result and may relaunch it through TaskLauncher. As a SuccessContinuation it
 * stores a ConfigResult as the repository's pending task. Each then method casts instance and
 * pendingResult to its own types, so using one constructor's object in the other role throws
 * ClassCastException.
 */
package app.update;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.configstore.ConfigRepository;
import app.configstore.ConfigResult;
import app.tasks.ResultContinuation;
import executors.DirectExecutor;
import mapping.TaskLauncher;

public final class FallbackTaskContinuation implements Continuation, SuccessContinuation {

    /**
     * Decides whether the result is stored in the repository role; in the intent role it is passed
     * on to TaskLauncher.launch.
     */
    public final boolean commit;

    public final Object instance;
    public final Object pendingResult;

    public FallbackTaskContinuation(ConfigRepository repository, ConfigResult pendingResult) {
        this.commit = true;
        this.instance = repository;
        this.pendingResult = pendingResult;
    }

    public FallbackTaskContinuation(Context context, Intent intent, boolean viaAdVoucher) {
        this.commit = viaAdVoucher;
        this.instance = context;
        this.pendingResult = intent;
    }

    @Override
    public final Object then(Task task) {
        Context context = (Context) instance;
        Intent intent = (Intent) pendingResult;
        // result code 402 on Android O and later: launch again through TaskLauncher
        if (PlatformVersion.isAtLeastO()
                && ((Integer) task.getResult()).intValue() == 402) {
            return TaskLauncher.launch(context, intent, commit).continueWith(
                    DirectExecutor.INSTANCE,
                    new ResultContinuation(11));
        }
        // Any other result, or an older platform, returns the same task unchanged.
        return task;
    }

    @Override
    public final Task then(Object unusedVoid) {
        ConfigRepository repository = (ConfigRepository) instance;
        ConfigResult result = (ConfigResult) pendingResult;
        if (commit) {
            // Locks the repository while pendingTask is replaced.
            synchronized (repository) {
                repository.pendingTask = Tasks.forResult(result);
            }
        }
        // Returns a new completed task with the same result whether or not it was stored.
        return Tasks.forResult(result);
    }
}
