/*
 * Robolectric tests that drive the home screen through its drawer, permission prompts, image
 * picking, feedback and header links, language switch, options menu, remote config, update check
 * and ads. Most tests open the screen with start(), which idles the main looper so work posted
 * during opening settles. They then read what the activity launched from the shadow's queue of
 * started intents, and several discard the first entry so later reads see only what their own
 * clicks start. Flags live in the package-named preferences, the language in a separate "lang"
 * file. The After hook clears ConfigServer.template and the default locale so each test begins
 * from the same config and language.
 */
package com.obsaRix.drawing.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import appupdate.UpdateManagerHolder;
import app.dialogs.ForceUpdateDialog;
import com.google.android.material.snackbar.Snackbar;
import com.obsaRix.drawing.R;
import configdata.ConfigServer;

import java.time.Duration;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The grant state of this permission decides whether the pick button and the saved-images
     * button go ahead.
     */
    private static final String PERMISSION = Manifest.permission.READ_MEDIA_IMAGES;

    @After
    public void reset() {
        ConfigServer.template = null;
        Locale.setDefault(Locale.US);
    }

    /**
     * Idling after setup lets posted work, such as the no-internet snackbar or the rationale
     * dialog, run before the test looks for it.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /** The intent the chooser started by the activity wraps. */
    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Fails if the next started intent is not a chooser, so a direct launch cannot pass where
        // a chooser is expected; the wrapped intent comes from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Lets the drawer's slide run to its end. */
    private static void slide(DrawerLayout drawer) {
        // Twenty steps of 50 ms advance the clock by one second in all; computeScroll after each
        // step moves the drawer's settle animation on by the time just idled.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void opensWithToolbarDrawerAndNoInternetNotice() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what makes the screen report no connection and show the "No
        // Internet" snackbar.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = start();
        View bar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("No Internet", ((TextView) bar).getText().toString());
        assertNotNull(activity.getSupportActionBar());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The toolbar's first child is used as the drawer toggle; two clicks must open and then
        // close the drawer.
        View toggle = activity.toolbar.getChildAt(0);
        toggle.performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        toggle.performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Opening without animation and then pressing back checks that back closes an open drawer
        // instead of finishing the activity.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickImageAsksWithRationaleThenOpensTheGridScreen() {
        // With a rationale requested for the permission, opening the screen shows the rationale
        // dialog first; only its give-permission button dismisses it and makes the permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        MainActivity activity = start();
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        shadowOf(activity).getNextStartedActivity();
        rationale.findViewById(R.id.give_permission).performClick();
        assertFalse(rationale.isShowing());
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        // Once the permission is granted, the action button goes straight to a chooser wrapping a
        // pick intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        activity.binding.actionButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // A result carrying an image URI forwards that same URI to the grid screen.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        Intent grid = shadowOf(activity).getNextStartedActivity();
        assertEquals(GridDrawingActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals(image, grid.getData());

        // A result with no data makes the activity open a new chooser, this time wrapping a
        // get-content intent.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertEquals(Intent.ACTION_GET_CONTENT, chosen(activity).getAction());
    }

    @Test
    public void savedImagesOpenOnlyWithPermission() {
        MainActivity activity = start();
        shadowOf(activity).getNextStartedActivity();
        // Without the grant the click must not reach the saved-images screen; asked may be null or
        // some other intent, and both pass.
        activity.binding.notException.performClick();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertFalse(asked != null && SavedImagePreviewActivity.class.getName().equals(asked.getComponent().getClassName()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        activity.binding.notException.performClick();
        assertEquals(SavedImagePreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackAndDrawerLinksSendTheirIntents() {
        // The phone and scan URL are written to the package preferences before start so the header
        // links read them when clicked.
        prefs().edit().putString("whatsApp_phone", "4915100000").putString("optiScan_url", "https://example.org/scan").commit();
        MainActivity activity = start();
        shadowOf(activity).getNextStartedActivity();
        activity.binding.expertButton.performClick();
        assertEquals(Uri.parse("mailto:support@mail.example"), chosen(activity).getData());
        View header = ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        header.findViewById(R.id.mapView).performClick();
        Intent whatsApp = chosen(activity);
        // The messaging link must be bound to a single package and carry the seeded phone as its
        // phone query parameter.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("4915100000", whatsApp.getData().getQueryParameter("phone"));
        header.findViewById(R.id.optiscan_layout).performClick();
        assertEquals(Uri.parse("https://example.org/scan"), shadowOf(activity).getNextStartedActivity().getData());
        // checkActivities(true) makes the shadow application refuse intents that no installed
        // activity handles, so the next header link falls through to its not-found toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        header.findViewById(R.id.chartingView).performClick();
        assertEquals("Instagram not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageIsSetStoredAndTheScreenRecreated() {
        // The controller is kept so that get() is read again after the switch has been idled, and
        // the locale is checked on the instance it then holds.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        View header = ((com.google.android.material.navigation.NavigationView) controller.get().findViewById(R.id.nav_view)).getHeaderView(0);
        // Clicking this header radio must store "de" in the lang file and apply it to the
        // resources locale.
        header.findViewById(R.id.radioes).performClick();
        idle();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("de", app.getSharedPreferences("lang" + app.getPackageName(), Context.MODE_PRIVATE).getString("lang", null));
        assertEquals("de", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void optionsMenuSharesTheStoreLinkAndOpensPremium() {
        MainActivity activity = start();
        shadowOf(activity).getNextStartedActivity();
        // The settings item shares text ending with the store link for this package; the bkgColor
        // item opens a URI whose id parameter names the premium package.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        String text = chosen(activity).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("picture: https://play.google.com/store/apps/details?id=com.obsaRix.drawing"));
        shadowOf(activity).clickMenuItem(R.id.bkgColor);
        assertEquals("com.example.premium", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("id"));
        Context app = RuntimeEnvironment.getApplication();
        // Neither menu item may write the language file.
        assertFalse(app.getSharedPreferences("lang" + app.getPackageName(), Context.MODE_PRIVATE).contains("lang"));
    }

    /** Runs the main looper until the remote config chain has finished on its own thread. */
    private static void awaitConfig(MainActivity activity, String key) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, until the key appears, idling between
        // sleeps so results posted to the main thread run. The final 50 ms wait and idle let work
        // that follows the write, like hiding entries or showing a dialog, finish. When the key
        // never appears the loop simply runs out.
        for (int i = 0; i < 200 && !prefs().contains(key); i++) {
            Thread.sleep(10);
            idle();
        }
        Thread.sleep(50);
        idle();
    }

    @Test
    public void remoteConfigStoresFlagsHidesEntriesAndAsksToUpdate() throws Exception {
        // The served config sets version_code to "45" and hide_optiscan to "true". hide_spaciter
        // is absent, so its value reads as "", which the true pattern does not match, and it is
        // stored as false.
        ConfigServer.template = new JSONObject().put("version_code", "45").put("hide_optiscan", "true");
        MainActivity activity = start();
        awaitConfig(activity, "hide_optiscan");
        assertTrue(prefs().getBoolean("hide_optiscan", false));
        assertFalse(prefs().getBoolean("hide_spaciter", true));
        // The stored flag hides the entry and the version code brings up the force-update dialog.
        assertEquals(View.GONE, activity.optiscanLayout.getVisibility());
        assertEquals("910000000000", activity.supportPhone);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof ForceUpdateDialog && update.isShowing());
        // A second home screen reads version_code again and asks again.
        prefs().edit().remove("hide_optiscan").commit();
        // Removing the key first makes awaitConfig wait for the second screen's own fetch instead
        // of returning at once.
        awaitConfig(start(), "hide_optiscan");
        assertTrue(ShadowDialog.getLatestDialog() != update && ShadowDialog.getLatestDialog() instanceof ForceUpdateDialog);
        update = ShadowDialog.getLatestDialog();
        // Cancel on the update dialog stores remind_later as false.
        update.findViewById(R.id.cancel_btn).performClick();
        assertFalse(prefs().getBoolean("remind_later", true));
    }

    @Test
    public void failedFetchStoresNothing() throws Exception {
        // With no template the fetch fails, so awaitConfig exhausts its polls, nothing is stored
        // and the entry stays visible.
        MainActivity activity = start();
        awaitConfig(activity, "hide_optiscan");
        assertFalse(prefs().contains("hide_optiscan"));
        assertEquals(View.VISIBLE, activity.optiscanLayout.getVisibility());
    }

    @Test
    public void updateCheckFailsWithoutTheUpdateServiceAndKeepsOneComponent() {
        // Two starts must share one UpdateManagerHolder.component, and the update check, with no
        // update service available here, logs an error ending in onError(-9) under the PlayCore
        // tag.
        start();
        Object component = UpdateManagerHolder.component;
        start();
        assertSame(component, UpdateManagerHolder.component);
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.endsWith("onError(-9)")));
    }

    @Test
    public void adsLoadAndAFilledInterstitialShowsOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        // After setup neither the retry flag nor the ads flag is set; a manual load whose loader
        // is then filled puts exactly one native ad view in its layout.
        assertFalse(activity.retryAdLoad);
        assertFalse(activity.adsEnabled);
        activity.loadNativeAd();
        activity.nativeAdLoader.fill();
        idle();
        FrameLayout nativeAds = activity.findViewById(R.id.native_ad_layout);
        assertEquals(1, nativeAds.getChildCount());
        assertNull(activity.adView);
        // A filled interstitial is shown on the next resume, after which isReady reports false.
        activity.interstitialAd.fill();
        controller.pause().resume();
        assertFalse(activity.interstitialAd.isReady());
    }
}
