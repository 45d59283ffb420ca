// Stand-in for Firebase Remote Config (firebase-config isn't served): what a fetch needs, the fetched
// config's store, the metadata, the extra request headers and the executor.
package configdata;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.configstore.ConfigRepository;

public final class FetchHandler {
    /** Minutes to wait after each throttled fetch in turn. */
    public static final int[] BACKOFF_DURATIONS = {2, 4, 8, 16, 32, 64, 128, 256};
    /** Twelve hours. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;

    public final Executor executor;
    public final ConfigRepository fetchedConfigsCache;
    public final ConfigMetadata metadataClient;
    public final Map<String, String> customHeaders = new HashMap<>();

    public FetchHandler(Executor executor, ConfigRepository fetchedConfigsCache, ConfigMetadata metadataClient) {
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.metadataClient = metadataClient;
    }
}
