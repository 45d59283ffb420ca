// Stand-in for Firebase Remote Config (firebase-config isn't served): the config object, with the
// fields the app reads.
// The fetched, activated and default configs are kept in memory.
package remoteconfig;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.config.RemoteConfigValues;
import app.configstore.ConfigFetcher;
import app.configstore.ConfigRepository;
import configdata.ConfigMetadata;
import configdata.FetchHandler;

public final class FirebaseRemoteConfig extends RemoteConfigValues {
    public final Context context;
    /** The background executor. */
    public final Executor executor;
    public final ConfigRepository defaultConfigs;
    public final FetchHandler fetchHandler;

    FirebaseRemoteConfig(Context context) {
        this.context = context;
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "remote-config");
            thread.setDaemon(true);
            return thread;
        });
        defaultConfigs = new ConfigRepository(executor);
        fetchHandler = new FetchHandler(executor, new ConfigRepository(executor), new ConfigMetadata(context));
        fetcher = new ConfigFetcher(new ConfigRepository(executor), defaultConfigs);
    }
}
