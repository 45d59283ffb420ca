package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obsaRix.drawing.views.MainActivity;

import utils.AppUtils;

/** @noinspection ALL*/
public final class LanguageClickListener implements View.OnClickListener {
    /**
     * Index of the language button: 0 "it", 1 "pt", 2 "de", 3 "en", and any other value "es".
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
        // Each case sets the locale before recreate(), so the rebuilt activity loads resources in
        // the new language.
        switch (this.index) {
            case 0:
                int i2 = MainActivity.defaultValue;
                mainActivity.getClass();
                AppUtils.setLocale(mainActivity, "it");
                mainActivity.recreate();
                // The drawer is closed after recreate() has been requested; the analytics event is
                // then logged on the old instance.
                drawer.closeDrawers();
                mainActivity.analytics.logEvent(new Bundle(), "itlay_click");
                return;
            case 1:
                int i3 = MainActivity.defaultValue;
                mainActivity.getClass();
                AppUtils.setLocale(mainActivity, "pt");
                mainActivity.recreate();
                drawer.closeDrawers();
                mainActivity.analytics.logEvent(new Bundle(), "portugal_click");
                return;
            case 2:
                int i4 = MainActivity.defaultValue;
                mainActivity.getClass();
                AppUtils.setLocale(mainActivity, "de");
                mainActivity.recreate();
                drawer.closeDrawers();
                mainActivity.analytics.logEvent(new Bundle(), "german_click");
                return;
            case 3:
                int i5 = MainActivity.defaultValue;
                mainActivity.getClass();
                AppUtils.setLocale(mainActivity, "en");
                mainActivity.recreate();
                drawer.closeDrawers();
                mainActivity.analytics.logEvent(new Bundle(), "english_click");
                return;
            default:
                int i6 = MainActivity.defaultValue;
                mainActivity.getClass();
                AppUtils.setLocale(mainActivity, "es");
                mainActivity.recreate();
                drawer.closeDrawers();
                mainActivity.analytics.logEvent(new Bundle(), "spanish_click");
                return;
        }
    }
}
