// Stand-in for Firebase Remote Config (firebase-config isn't served): a config, its values and when
// it was fetched.
package app.configstore;

import org.json.JSONObject;

public class ConfigResult {
    public final JSONObject values;
    public final long fetchTime;

    public ConfigResult(JSONObject values, long fetchTime) {
        this.values = values;
        this.fetchTime = fetchTime;
    }
}
