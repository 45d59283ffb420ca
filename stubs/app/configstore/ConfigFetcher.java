// Stand-in for Firebase Remote Config (firebase-config isn't served): where values are read from, the
// active config and the defaults.
package app.configstore;

import android.util.Log;

public final class ConfigFetcher {
    public final ConfigRepository repository;
    public final ConfigRepository defaults;

    public ConfigFetcher(ConfigRepository repository, ConfigRepository defaults) {
        this.repository = repository;
        this.defaults = defaults;
    }

    // Called when a value was read from the active config; reading leaves the values as they are.
    public void removeKey(ConfigResult result, String key) {
    }

    public static void logTypeMismatch(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
