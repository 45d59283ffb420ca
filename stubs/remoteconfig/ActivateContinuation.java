// Stand-in for Firebase Remote Config (firebase-config isn't served): activate. The fetched config
// becomes the active one, read before the defaults; true when it is new, false when there is nothing
// new to activate.
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.configstore.ConfigRepository;
import app.configstore.ConfigResult;

public final class ActivateContinuation implements SuccessContinuation<Object, Boolean> {
    private final FirebaseRemoteConfig config;

    public ActivateContinuation(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Object unused) {
        ConfigResult fetched = config.fetchHandler.fetchedConfigsCache.getLastResult();
        ConfigRepository active = config.fetcher.repository;
        ConfigResult current = active.getLastResult();
        if (fetched == null || (current != null && current.fetchTime == fetched.fetchTime)) {
            return Tasks.forResult(false);
        }
        // The fetched config stays cached here; Remote Config clears it after activating.
        return active.put(fetched).continueWith(config.executor, task -> task.isSuccessful());
    }
}
