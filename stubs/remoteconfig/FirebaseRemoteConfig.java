// Stand-in for Firebase Remote Config (firebase-config isn't served): the config object, with the
// fields the app reads: a the context, c the background executor, f the defaults, g the fetch handler.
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
    public final Context a;
    public final Executor c;
    public final ConfigRepository f;
    public final FetchHandler g;

    FirebaseRemoteConfig(Context context) {
        a = context;
        c = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "remote-config");
            thread.setDaemon(true);
            return thread;
        });
        f = new ConfigRepository(c);
        g = new FetchHandler(c, new ConfigRepository(c), new ConfigMetadata(context));
        fetcher = new ConfigFetcher(new ConfigRepository(c), f);
    }
}
