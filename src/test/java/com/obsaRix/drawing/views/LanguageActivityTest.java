/*
 * Robolectric tests for the language picker that the app's launcher intent opens. The picker shows
 * four choices with continue and skip buttons. Continue stores the picked code and opens the home
 * screen in that language, while skip opens home without storing anything. The After hook restores
 * the default locale so that a language applied here does not leak into later tests.
 */
package com.obsaRix.drawing.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.obsaRix.drawing.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @After
    public void resetLocale() {
        Locale.setDefault(Locale.US);
    }

    /**
     * Fails unless the package's launcher intent targets LanguageActivity, then builds the picker
     * from that same intent; setup() carries it through create, start and resume.
     */
    private static LanguageActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LanguageActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LanguageActivity.class, launcher).setup().get();
    }

    /**
     * The language lives in its own file, "lang" plus the package name, under the key "lang",
     * apart from the package-named preferences.
     */
    private static SharedPreferences languagePrefs(Context context) {
        return context.getSharedPreferences("lang" + context.getPackageName(), Context.MODE_PRIVATE);
    }

    @Test
    public void launcherShowsTheChoicesAndButtons() {
        LanguageActivity activity = launch();
        RadioGroup group = activity.findViewById(R.id.language_group);
        assertEquals(4, group.getChildCount());
        assertTrue(activity.findViewById(R.id.language_continue).isShown());
        assertTrue(activity.findViewById(R.id.language_skip).isShown());
    }

    @Test
    public void continueStoresTheChoiceAndSkipLeavesIt() {
        LanguageActivity activity = launch();
        activity.<RadioGroup>findViewById(R.id.language_group).check(R.id.radio_button_es);
        activity.findViewById(R.id.language_continue).performClick();
        assertEquals("es", languagePrefs(activity).getString("lang", null));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Building home from the exact intent the picker started checks that the stored "es"
        // reaches the new screen's resources configuration.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals("es", main.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Clearing the file first lets the later null check prove that skip wrote nothing, rather
        // than finding the "es" left by continue.
        languagePrefs(activity).edit().clear().commit();
        LanguageActivity skipped = launch();
        skipped.<RadioGroup>findViewById(R.id.language_group).check(R.id.radio_button_de);
        skipped.findViewById(R.id.language_skip).performClick();
        assertNull(languagePrefs(skipped).getString("lang", null));
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skipped.isFinishing());
    }
}
