/*
 * Records the chosen language code in slot 0 of the activity's languages array and logs one
 * analytics event named after that language. LanguageContinueListener later reads the same slot to
 * apply it.
 */
package app.listeners;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obsaRix.drawing.R;
import com.obsaRix.drawing.views.LanguageActivity;

public final class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final LanguageActivity activity;
    public final FirebaseAnalytics analytics;

    public LanguageChangeListener(LanguageActivity languageActivity, FirebaseAnalytics firebaseAnalytics) {
        this.activity = languageActivity;
        this.analytics = firebaseAnalytics;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {


        // The array is the activity's own, so anything reading languages[0] sees the write.
        String[] languages2 = activity.languages;
        final FirebaseAnalytics firebaseAnalytics1 = analytics;

        // Any other checked id leaves languages[0] as it was and logs nothing.
        switch (i) {
            case R.id.radio_button_de:
                languages2[0] = "de";
                // Events carry an empty bundle, so the event name alone records the choice.
                firebaseAnalytics1.logEvent("german", new Bundle());
                break;
            case R.id.radio_button_es:
                languages2[0] = "es";
                firebaseAnalytics1.logEvent("spanish", new Bundle());
                break;
            case R.id.radio_button_it:
                languages2[0] = "it";
                firebaseAnalytics1.logEvent("italian", new Bundle());
                break;
            case R.id.radio_button_pt:
                languages2[0] = "pt";
                firebaseAnalytics1.logEvent("portuguese", new Bundle());
                break;
        }

    }
}
