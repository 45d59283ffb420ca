// Stand-in for Firebase Remote Config (firebase-config isn't served): the settings and the time of the
// last fetch, in preferences of their own.
package configdata;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigMetadata {
    public final SharedPreferences preferences;

    public ConfigMetadata(Context context) {
        preferences = context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE);
    }
}
