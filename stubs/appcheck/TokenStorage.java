// Stand-in for Firebase App Check's token storage (App Check isn't served): the app's shared preferences for one Firebase app.
package appcheck;

import android.content.Context;

import components.LazyValue;
import logging.TagLogger;

public final class TokenStorage {
    public static final TagLogger LOGGER = new TagLogger("TokenStorage");
    public final LazyValue preferences;

    public TokenStorage(Context context, String appKey) {
        preferences = new LazyValue(() -> context.getSharedPreferences(
                "com.google.firebase.appcheck.store." + appKey, Context.MODE_PRIVATE));
    }
}
