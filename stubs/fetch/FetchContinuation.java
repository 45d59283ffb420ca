// Stand-in for Firebase Remote Config (firebase-config isn't served): the fetch, run after the cached
// fetched config is loaded. A config fetched less than the minimum interval ago is used again;
// otherwise the server is asked and its answer is stored as the fetched config.
package fetch;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Map;

import app.configstore.ConfigResult;
import configdata.ConfigServer;
import configdata.FetchHandler;

public final class FetchContinuation implements Continuation<Object, Task> {
    private final FetchHandler handler;
    private final long minimumFetchIntervalInSeconds;

    /**
     * The headers are dropped; Remote Config's fetch handler sends its custom headers with each
     * fetch request.
     */
    public FetchContinuation(FetchHandler handler, long minimumFetchIntervalInSeconds, Map<String, String> headers) {
        this.handler = handler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public Task then(Task<Object> cachedTask) {
        SharedPreferences preferences = handler.metadataClient.preferences;
        long now = System.currentTimeMillis();
        long lastFetch = preferences.getLong("last_fetch_time_in_millis", -1L);
        ConfigResult cached = cachedTask.isSuccessful() ? (ConfigResult) cachedTask.getResult() : null;
        if (cached != null && lastFetch >= 0 && now - lastFetch < minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(cached);
        }
        try {
            ConfigResult fetched = new ConfigResult(ConfigServer.fetch(), now);
            preferences.edit().putLong("last_fetch_time_in_millis", now).apply();
            return handler.fetchedConfigsCache.put(fetched);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
