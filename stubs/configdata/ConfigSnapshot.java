// Stand-in for Firebase Remote Config (firebase-config isn't served): a config made by the app, such as
// its defaults.
package configdata;

import org.json.JSONObject;

import app.configstore.ConfigResult;

public final class ConfigSnapshot extends ConfigResult {
    ConfigSnapshot(JSONObject values) {
        super(values, 0L);
    }

    public static ConfigBuilder newBuilder() {
        return new ConfigBuilder();
    }
}
