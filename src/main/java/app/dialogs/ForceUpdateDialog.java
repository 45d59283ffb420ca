package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.obsaRix.drawing.R;
import com.obsaRix.drawing.views.MainActivity;

import app.config.RemoteConfigValues;
import app.gallery.RateClickListener;

/**
 * Asks to update the app: update opens the store page, later asks again next time, and no stops
 * asking (remind_later false). When the config sets force_update, only update is offered.
 */
public final class ForceUpdateDialog extends Dialog {

    public ForceUpdateDialog(MainActivity activity, RemoteConfigValues values) {
        super(activity);
        setContentView(R.layout.dialog_force_update);
        // One editor is shared by both reminder buttons. It writes to the preferences file named
        // after the package.
        SharedPreferences.Editor editor =
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
        findViewById(R.id.ok_btn).setOnClickListener(new RateClickListener(1, activity, this));
        // no_btn is kind 1 and cancel_btn kind 2. The kind alone decides what each reminder button
        // stores.
        findViewById(R.id.no_btn).setOnClickListener(new ReminderClickListener(editor, this, 1));
        findViewById(R.id.cancel_btn).setOnClickListener(new ReminderClickListener(editor, this, 2));
        // With force_update set, both reminder buttons are hidden, so ok is the only button left.
        if (values.getBoolean("force_update")) {
            findViewById(R.id.no_btn).setVisibility(View.GONE);
            findViewById(R.id.cancel_btn).setVisibility(View.GONE);
        }
    }
}
