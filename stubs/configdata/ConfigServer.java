// Stand-in for the Remote Config server: it answers with the template set here by a test, or given to
// the start command as -DremoteConfig='{"key":"value"}'. With no template it can't be reached.
package configdata;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class ConfigServer {
    public static JSONObject template;

    public static JSONObject fetch() throws IOException {
        try {
            if (template != null) {
                return new JSONObject(template.toString());
            }
            String given = System.getProperty("remoteConfig");
            if (given != null) {
                return new JSONObject(given);
            }
        } catch (JSONException e) {
            throw new IOException("The config template is not a JSON object", e);
        }
        throw new IOException("The config server could not be reached");
    }
}
