// Stand-in for Firestore's logger (Firestore isn't served): level 1 logs at debug, others as warnings.
package firestore;

import android.util.Log;

public final class Logger {
    public static void log(int level, String tag, String format, Object... args) {
        Log.println(level == 1 ? Log.DEBUG : Log.WARN, "Firestore", tag + ": " + String.format(format, args));
    }
}
