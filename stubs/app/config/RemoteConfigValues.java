// Stand-in for Firebase Remote Config (firebase-config isn't served): reading a value, from the active
// config first and else from the defaults.
package app.config;

import java.util.regex.Pattern;

import app.configstore.ConfigFetcher;
import app.configstore.ConfigRepository;
import app.configstore.ConfigResult;

public abstract class RemoteConfigValues {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public ConfigFetcher fetcher;

    /** The value, or "" when neither config has the key. */
    public String getString(String key) {
        String value = read(fetcher.repository, key);
        if (value == null) {
            value = read(fetcher.defaults, key);
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        // Unlike Firebase, a non-boolean active value never falls back to defaults.
        return TRUE.matcher(getString(key)).matches();
    }

    private static String read(ConfigRepository repository, String key) {
        ConfigResult result = repository.getLastResult();
        return result == null ? null : result.values.optString(key, null);
    }
}
