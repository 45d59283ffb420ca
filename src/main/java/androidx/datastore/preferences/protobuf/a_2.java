package androidx.datastore.preferences.protobuf;

import android.os.Bundle;

/** The app's helper for analytics events: a Bundle holding one string. */
public final class a_2 {

    public static Bundle d(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
