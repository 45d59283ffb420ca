// Stand-in for SafeDK's logger (com.safedk.android.utils.Logger), which its instrumentation calls before
// each startActivity. SafeDK isn't served; this one writes the line to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
