/*
 * Leaves the language screen for MainActivity on click, and only in mode 0 applies the chosen
 * language first.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obsaRix.drawing.views.LanguageActivity;
import com.obsaRix.drawing.views.MainActivity;
import com.safedk.android.utils.Logger;

import app.dialogs.AppUtils;

public final class LanguageContinueListener implements View.OnClickListener {

    public final int mode;
    public final LanguageActivity activity;

    public LanguageContinueListener(LanguageActivity languageActivity, int mode) {
        this.mode = mode;
        this.activity = languageActivity;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            LanguageActivity languageActivity = activity;
            // The language is set before MainActivity starts, using the code
            // LanguageChangeListener stored in languages[0].
            AppUtils.setAppLanguage(languageActivity, languageActivity.languages[0]);
            safedkStartActivity(activity, new Intent(activity, MainActivity.class));
            // Finishing removes the language screen, so Back from MainActivity does not return to
            // it.
            activity.finish();
        } else {
            safedkStartActivity(activity, new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    /**
     * Logs a fixed debug line, then starts the intent. A null intent is ignored without an error.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

        if (intent == null) {

            return;
        }

            context.startActivity(intent);

    }
}
