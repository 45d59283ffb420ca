package notice;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** A short notice in a bar at the bottom of the screen. */
public final class MessageBar {
    /**
     * Always uses LENGTH_LONG; the bar is shown in a parent found from view.
     */
    public static Snackbar make(View view, CharSequence text) {
        return Snackbar.make(view, text, Snackbar.LENGTH_LONG);
    }
}
