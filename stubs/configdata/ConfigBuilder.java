// Stand-in for Firebase Remote Config (firebase-config isn't served): builds a ConfigSnapshot from a
// copy of the values.
package configdata;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigBuilder {
    public JSONObject defaultsJson = new JSONObject();

    public ConfigSnapshot build() throws JSONException {
        return new ConfigSnapshot(new JSONObject(defaultsJson.toString()));
    }
}
