// Stand-in for Firebase Remote Config (firebase-config isn't served): setConfigSettingsAsync (kind 3),
// which writes the fetch timeout and minimum fetch interval to the metadata.
package work;

import java.util.concurrent.Callable;

import remoteconfig.FirebaseRemoteConfig;
import settings.FetchSettings;

public final class SelectorCallable implements Callable<Void> {
    private final FirebaseRemoteConfig config;
    private final FetchSettings settings;

    public SelectorCallable(int kind, FirebaseRemoteConfig config, FetchSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.fetchHandler.metadataClient.preferences.edit()
                .putLong("fetch_timeout_in_seconds", settings.fetchTimeoutSeconds)
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds)
                .commit();
        return null;
    }
}
