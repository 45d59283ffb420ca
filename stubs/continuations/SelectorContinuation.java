// Stand-in for Firebase Remote Config (firebase-config isn't served): drops a step's result, as
// setDefaultsAsync (kind 14) and fetch (kind 15) do.
package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SelectorContinuation implements SuccessContinuation<Object, Object> {
    public SelectorContinuation(int kind) {
    }

    @Override
    public Task<Object> then(Object unused) {
        return Tasks.forResult(null);
    }
}
