// Stand-in for Firestore's logger (Firestore isn't served): logs at debug.
package firestore;

import android.util.Log;

public final class Logger {
    public static void log(int level, String tag, String format, Object... args) {
        // Every message goes out at debug whatever the level; Firestore's logger drops those below
        // its set level.
        Log.d("Firestore", tag + ": " + String.format(format, args));
    }
}
