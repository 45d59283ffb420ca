/*
 * Switches the app language from drawer items. Each item's index maps to a language code: 0 is
 * "it", 1 "pt", 2 "de", 3 "en", and any other value "es". A click passes that code to
 * AppUtils.setAppLanguage, recreates MainActivity, closes the drawer and logs an analytics event
 * for that language. The activity and drawer are captured at construction and used on every click.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obsaRix.drawing.views.MainActivity;

import app.dialogs.AppUtils;

/** @noinspection ALL*/
public final class LanguageClickListener implements View.OnClickListener {
    /**
     * Menu position fixed at construction; values outside 0 to 3 are not rejected and select
     * Spanish through the default branch.
     */
    public final int index;
    public final MainActivity activity;
    public final DrawerLayout drawer;

    public LanguageClickListener(MainActivity mainActivity, DrawerLayout drawerLayout, int i) {
        this.index = i;
        this.activity = mainActivity;
        this.drawer = drawerLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DrawerLayout drawer = this.drawer;
        MainActivity mainActivity = this.activity;
        switch (this.index) {
            case 0:
                mainActivity.getClass();
                AppUtils.setAppLanguage(mainActivity, "it");
                // recreate() runs only after setAppLanguage has returned, so the activity is
                // rebuilt after the new code has been handed over; closing the drawer and logging
                // still use the references held in this listener.
                mainActivity.recreate();
                drawer.closeDrawers();
                // Each branch logs an empty Bundle, so only the event name tells the languages
                // apart in analytics.
                mainActivity.analytics.logEvent("itlay_click", new Bundle());
                return;
            case 1:
                mainActivity.getClass();
                AppUtils.setAppLanguage(mainActivity, "pt");
                mainActivity.recreate();
                drawer.closeDrawers();
                mainActivity.analytics.logEvent("portugal_click", new Bundle());
                return;
            case 2:
                mainActivity.getClass();
                AppUtils.setAppLanguage(mainActivity, "de");
                mainActivity.recreate();
                drawer.closeDrawers();
                mainActivity.analytics.logEvent("german_click", new Bundle());
                return;
            case 3:
                mainActivity.getClass();
                AppUtils.setAppLanguage(mainActivity, "en");
                mainActivity.recreate();
                drawer.closeDrawers();
                mainActivity.analytics.logEvent("english_click", new Bundle());
                return;
            default:
                mainActivity.getClass();
                AppUtils.setAppLanguage(mainActivity, "es");
                mainActivity.recreate();
                drawer.closeDrawers();
                mainActivity.analytics.logEvent("spanish_click", new Bundle());
                return;
        }
    }
}
