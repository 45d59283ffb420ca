/*
 * Sets up and runs the app's main screen. onCreate inflates a drawer layout, checks that each
 * required child view exists, and installs it as the content view, throwing if one is missing. It
 * then wires the toolbar, the drawer toggle and the navigation header's click handlers, loads
 * remote-config defaults from an XML resource, and chains a fetch-then-activate task. It also
 * requests a media or storage permission depending on API level and asks the update service for
 * this package's update info. As the MaxAdListener, the activity reloads the interstitial at most
 * once after a failure, and permissionResultReceived stops onResume from showing it once a
 * permission result has arrived.
 */
package com.obsaRix.drawing.views;

import actions.ActionClickListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import appupdate.UpdateManagerHolder;
import appupdate.UpdateManagerImpl;
import appupdate.UpdateService;

import binding.PasswordResetBinding;

import app.listeners.LanguageClickListener;
import app.listeners.MainActivityCallbacks;
import app.listeners.MainMenuClickListener;
import app.listeners.NativeAdListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obsaRix.drawing.R;
import com.safedk.android.utils.Logger;

import app.tasks.TaskResultListener;
import app.update.ConfigTaskListener;

import configdata.ConfigBuilder;
import configdata.ConfigMetadata;
import configdata.ConfigSnapshot;
import configdata.FetchHandler;

import continuations.SelectorContinuation;

import databinding.NavigationDrawerCardViewBinding;

import di.ComponentBuilder;

import errors.UpdateException;

import executors.DirectExecutor;

import fetch.FetchContinuation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import modules.ContextModule;

import notice.MessageBar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import playcore.LazyProvider;
import playcore.PlayLogger;
import playcore.ServiceConnector;
import playcore.ServiceRunnable;

import registry.AppRegistry;

import remoteconfig.ActivateContinuation;
import remoteconfig.FirebaseRemoteConfig;
import remoteconfig.RemoteConfigProvider;

import settings.FetchSettings;

import app.dialogs.AppUtils;
import app.dialogs.DismissClickListener;

import work.SelectorCallable;

/**
 * Implements MaxAdListener so the interstitial can report back here; the failure callbacks below
 * share the one-shot retryAdLoad flag.
 */
public class MainActivity extends AppCompatActivity implements MaxAdListener {
    /**
     * Passed to requestPermissions; onRequestPermissionsResult does not compare against it, so any
     * permission result sets permissionResultReceived.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Not created in this class; onResume checks it for null and isReady before showing, while the
     * failure and display callbacks call loadAd on it directly.
     */
    public MaxInterstitialAd interstitialAd;
    /**
     * Starts true and is cleared after the first load or display failure, so only that first
     * failure triggers a reload; nothing in this class sets it back to true.
     */
    public boolean retryAdLoad = true;
    public boolean adsEnabled = true;
    /**
     * Set by onRequestPermissionsResult and read by onResume, which skips the interstitial once a
     * permission dialog has returned in this activity instance.
     */
    public boolean permissionResultReceived = false;
    /**
     * Built in onCreate from views that have already been checked for null, so its actionButton,
     * notException and expertButton fields can be given listeners without further checks.
     */
    public NavigationDrawerCardViewBinding binding;
    public MaxAdView adView;

    /**
     * Assigned in onCreate once the content view is set.
     */
    public FirebaseAnalytics analytics;
    public String optiscanUrl = "https://play.google.com/store/apps/details?id=com.example.scanner";
    public final String planetsAppUrl = "https://play.google.com/store/apps/details?id=com.example.game";
    /**
     * Replaced by a new loader on every loadNativeAd call; the ad it delivers goes to
     * NativeAdListener.
     */
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;
    public String supportPhone = "910000000000";
    /**
     * Header text item whose visibility follows the "hide_spaciter" preference, read once in
     * onCreate.
     */
    public TextView spaciterText;
    public Toolbar toolbar;
    /**
     * Header row whose visibility follows the "hide_optiscan" preference, read once in onCreate.
     */
    public RelativeLayout optiscanLayout;
    List<Bitmap> bmpBitmapList = new ArrayList<>();

    /**
     * Pins the activity's font scale to the default so the system font-size setting does not
     * enlarge this screen's text.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        // Works on a copy of the incoming configuration, so the base context's own configuration
        // object is left unchanged.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = (float) 1.0; //1.0 is the default font size. Change this value as per your need
        // Applied before super.attachBaseContext because applyOverrideConfiguration throws once
        // the wrapper has created its resources.
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(newBase);
    }

    /**
     * Set to true here only when the check finds the permission already held; a grant made through
     * the system dialog does not update this field.
     */
    public Boolean permissionGranted = false;
    /**
     * Used on API 32 and below; onCreate requests READ_MEDIA_IMAGES instead on newer releases.
     */
    public final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Only the first entry of permissionList is checked, and there are three outcomes: already
     * granted sets permissionGranted, a needed rationale shows the custom dialog, and otherwise
     * the system prompt is shown for the whole array.
     */
    public final void requestPermission(String[] permissionList) {
        if (ContextCompat.checkSelfPermission(MainActivity.this, permissionList[0]) != PackageManager.PERMISSION_GRANTED) {
            // True after the user has denied the permission once, so the custom dialog explains
            // the request before asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permissionList[0])) {
                // Create dialog for rationale
                View customLayout = getLayoutInflater().inflate(R.layout.permission_dailog, null);
                Dialog permissionDialog = new Dialog(MainActivity.this);
                permissionDialog.setContentView(customLayout);
                // With cancelling off, the back key and taps outside do not close the dialog, so
                // the user has to choose one of the two buttons.
                permissionDialog.setCancelable(false);
                Button cancelButton = customLayout.findViewById(R.id.cancel);
                Button permissionButton = customLayout.findViewById(R.id.give_permission);
                cancelButton.setOnClickListener(new DismissClickListener(permissionDialog, 4));
                // The give-permission button passes this activity and the dialog to
                // ActionClickListener, which handles the follow-up from there.
                permissionButton.setOnClickListener(new ActionClickListener(3, MainActivity.this, permissionDialog));
                permissionDialog.show();
            } else {
                // The outcome arrives asynchronously in onRequestPermissionsResult with
                // PERMISSION_REQUEST_CODE.
                ActivityCompat.requestPermissions(MainActivity.this, permissionList, PERMISSION_REQUEST_CODE);
            }
        } else {
            permissionGranted = true;
        }
    }

    /**
     * Builds a new native-ad loader, binds the ad_container layout's views to the ad's fields, and
     * starts a load into a new view.
     */
    public final void loadNativeAd() {
        final FrameLayout nativeAdContainer = findViewById(R.id.native_ad_layout);

        nativeAdLoader = new MaxNativeAdLoader(getString(R.string.native_ad_id), this);
        // The container is handed to NativeAdListener rather than used here, so placing the loaded
        // ad into the layout happens in that listener.
        nativeAdLoader.setNativeAdListener(new NativeAdListener(this, nativeAdContainer));

        // Each setter maps one ad field (headline, body, advertiser, icon, media, options, call to
        // action) to a view ID inside R.layout.ad_container, so those IDs must exist in that
        // layout.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder
                .Builder(R.layout.ad_container)
                .setTitleTextViewId(R.id.ad_headline)
                .setBodyTextViewId(R.id.ad_body)
                .setAdvertiserTextViewId(R.id.ad_advertiser)
                .setIconImageViewId(R.id.ad_icon)
                .setMediaContentViewGroupId(R.id.ad_media)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.ad_call_to_action)
                .build();
        MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, this);
        nativeAdLoader.loadAd(nativeAdView);
    }

    /**
     * A SENDTO intent with a mailto URI is matched by mail apps, and the chooser lets the user
     * pick one; the subject is preset to "Feedback".
     */
    public final void sendFeedback() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "support@mail.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        // If no activity can handle the chooser, the exception is printed and the user gets no
        // message.
        try {
            startActivityWithLog(this, Intent.createChooser(emailIntent, "Chooser Title"));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registered in onCreate; pickImage needs that registration to have run first or this field is
     * still null.
     */
    public ActivityResultLauncher<Intent> imagePickerLauncher;

    /**
     * The caller supplies the intent action, and the chooser result is delivered to the
     * MainActivityCallbacks instance registered with the launcher.
     */
    public final void pickImage(String intentAction) {
        Intent intent = new Intent(intentAction);
        intent.setType("image/*");
        // The fade transition is set before the launch so it applies to the activity that opens
        // next.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        imagePickerLauncher.launch(Intent.createChooser(intent, "Select image"));
    }

    /**
     * Nothing happens on load; onResume polls isReady instead of reacting here.
     */
    @Override
    public final void onAdLoaded(MaxAd ad) {

    }

    /**
     * Shares retryAdLoad with onAdLoadFailed, so there is one retry across both. For example, if a
     * load fails, the ad is reloaded and the flag cleared; if a later display also fails, no
     * reload follows.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (retryAdLoad) {
            interstitialAd.loadAd();
        }
        retryAdLoad = false;
    }

    /**
     * Preloads the next interstitial as soon as one is shown, but only when the
     * "load_ad_main_activity" preference is true; it defaults to false.
     */
    @Override
    public final void onAdDisplayed(MaxAd ad) {
        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        if (preferences.getBoolean("load_ad_main_activity", false)) {
            interstitialAd.loadAd();
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {

    }

    @Override
    public final void onAdClicked(MaxAd ad) {

    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        if (retryAdLoad) {
            interstitialAd.loadAd();
        }
        retryAdLoad = false;
    }

    /**
     * Back first closes an open start drawer; only when the drawer is closed does the activity
     * handle back normally.
     */
    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language code is read from a preferences file named "lang" plus the package name,
        // defaulting to "en", and applied before any view is inflated.
        String languageCode = getSharedPreferences("lang" + getPackageName(), MODE_PRIVATE).getString("lang", "en");
        AppUtils.setLocale(MainActivity.this, languageCode);

        // Inflated with no parent; the root is later cast to DrawerLayout, so the layout's root
        // must be one.
        View view = getLayoutInflater().inflate(R.layout.navigation_drawer_card_view, null, false);
        RelativeLayout adArea = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.ad_area);
        // i always holds the ID of the view being checked, so if a lookup returns null, the final
        // throw names that view. For example, if expertButton is absent, i is R.id.expertButton
        // when control falls to the end.
        int i = R.id.autoDraw;
        LinearLayout autoDraw = (LinearLayout) ViewBindings.findChildViewById(view, R.id.autoDraw);
        if (autoDraw != null) {
            DrawerLayout drawer = (DrawerLayout) view;
            i = R.id.expertButton;
            Button expertButton = (Button) ViewBindings.findChildViewById(view, R.id.expertButton);
            if (expertButton != null) {
                // Some IDs here are raw integers; they go through the same check and, if absent,
                // are reported by their resource name at the end.
                i = 2131296536;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131296536);
                if (frameLayout != null) {
                    i = 2131296561;
                    Button actionButton = (Button) ViewBindings.findChildViewById(view, 2131296561);
                    if (actionButton != null) {
                        i = 2131296628;
                        View spacerView = ViewBindings.findChildViewById(view, 2131296628);
                        if (spacerView != null) {
                            i = R.id.native_ad_layout;
                            FrameLayout nativeAdLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.native_ad_layout);
                            if (nativeAdLayout != null) {
                                i = R.id.nav_view;
                                NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(view, R.id.nav_view);
                                if (navigationView != null) {
                                    i = R.id.notException;
                                    Button notException = (Button) ViewBindings.findChildViewById(view, R.id.notException);
                                    if (notException != null) {
                                        i = R.id.scrollView;
                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                                        if (scrollView != null) {
                                            i = R.id.sliding_tab_height;
                                            ConstraintLayout slidingTabHeight = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.sliding_tab_height);
                                            if (slidingTabHeight != null) {
                                                i = R.id.toolbar_list_item;
                                                View toolbarItem = ViewBindings.findChildViewById(view, R.id.toolbar_list_item);
                                                // The toolbar lives inside this item and is checked
                                                // separately, throwing with its own ID rather than
                                                // through i.
                                                if (toolbarItem != null) {
                                                    Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(toolbarItem, R.id.toolbar);
                                                    if (toolbarView == null) {
                                                        String resourceName = toolbarItem.getResources().getResourceName(R.id.toolbar);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                    }
                                                    RelativeLayout toolbarContainer = (RelativeLayout) toolbarItem;
                                                    // Only views that passed the null checks go into the
                                                    // binding.
                                                    binding = new NavigationDrawerCardViewBinding(drawer, expertButton, frameLayout, actionButton, spacerView, nativeAdLayout, notException);
                                                    // Must run before the findViewById calls below,
                                                    // which search the activity's window and would
                                                    // return null otherwise.
                                                    setContentView(drawer);
                                                    getWindow().setNavigationBarColor(getResources().getColor(R.color.btn_color));

                                                    // Obtain the FirebaseAnalytics instance.
                                                    analytics = FirebaseAnalytics.getInstance(this);
                                                    // The mediation provider is set on the SDK instance
                                                    // before initialization starts;
                                                    // MainActivityCallbacks receives the initialization
                                                    // callback.
                                                    AppLovinSdk.getInstance(this).setMediationProvider("max");
                                                    AppLovinSdk.initializeSdk( this, new MainActivityCallbacks(this));
                                                    toolbar = findViewById(R.id.toolbar);
                                                    // The title is cleared so the toolbar shows no text;
                                                    // setSupportActionBar then makes it the activity's
                                                    // action bar for the options menu.
                                                    toolbar.setTitle("");
                                                    toolbar.setTitleTextColor(ContextCompat.getColor(MainActivity.this, R.color.btn_color));
                                                    setSupportActionBar(toolbar);

                                                    // The toggle links the drawer to the toolbar's
                                                    // navigation icon; syncState sets the icon to match
                                                    // whether the drawer is currently open.
                                                    DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                                                    ActionBarDrawerToggle toggle =
                                                            new ActionBarDrawerToggle(
                                                                    this, drawerLayout, toolbar, R.string.search_quarry, R.string.map_drawler_close_navigation);
                                                    drawerLayout.addDrawerListener(toggle);
                                                    toggle.syncState();

                                                    // change color of hamburger button
                                                    DrawerArrowDrawable arrowDrawable = toggle.getDrawerArrowDrawable();
                                                    // The color comes from a raw resource ID and is
                                                    // applied to the toggle's arrow drawable.
                                                    int colorTo = ContextCompat.getColor(MainActivity.this, 2131099698);
                                                    arrowDrawable.setColor(colorTo);

                                                    // Header 0 is the navigation view's first header;
                                                    // the menu items are looked up inside it, not in the
                                                    // activity's window.
                                                    View navigationHeaderView = ((NavigationView) findViewById(R.id.nav_view)).getHeaderView(0);
                                                    TextView premiumItem = (TextView) navigationHeaderView.findViewById(R.id.quarryView);
                                                    TextView instagramItem = (TextView) navigationHeaderView.findViewById(R.id.chartingView);
                                                    TextView whatsAppItem = (TextView) navigationHeaderView.findViewById(R.id.mapView);
                                                    TextView fullPostItem = (TextView) navigationHeaderView.findViewById(R.id.quarryListView);
                                                    TextView feedbackItem = (TextView) navigationHeaderView.findViewById(R.id.homeListView);
                                                    TextView optiscanMenu = (TextView) navigationHeaderView.findViewById(R.id.optiscan_menu);
                                                    spaciterText = (TextView) navigationHeaderView.findViewById(R.id.rateUs);
                                                    optiscanLayout = navigationHeaderView.findViewById(R.id.optiscan_layout);

                                                    // Each item gets a MainMenuClickListener with this
                                                    // activity and its own integer, and the listener
                                                    // decides what to do for that integer; the header
                                                    // rows and the social icons below use the same
                                                    // scheme.
                                                    premiumItem.setOnClickListener(new MainMenuClickListener(this,3));
                                                    optiscanMenu.setOnClickListener(new MainMenuClickListener(this,7));
                                                    instagramItem.setOnClickListener(new MainMenuClickListener(this,8));
                                                    whatsAppItem.setOnClickListener(new MainMenuClickListener(this,9));
                                                    fullPostItem.setOnClickListener(new MainMenuClickListener(this,10));
                                                    optiscanLayout.setOnClickListener(new MainMenuClickListener(this,11));
                                                    spaciterText.setOnClickListener(new MainMenuClickListener(this,12));
                                                    feedbackItem.setOnClickListener(new MainMenuClickListener(this,13));
                                                    View language = navigationHeaderView.findViewById(R.id.lang_icon);
                                                    // The language icon and the four language radio
                                                    // buttons each get a LanguageClickListener with the
                                                    // drawer and a distinct integer, so the listener can
                                                    // also act on the drawer.
                                                    language.setOnClickListener(new LanguageClickListener(this,drawerLayout,3));

                                                    // One variable is reused for each radio button,
                                                    // since only the listener needs to keep a reference.
                                                    View langRadioButton = navigationHeaderView.findViewById(R.id.radiohindi);
                                                    langRadioButton.setOnClickListener(new LanguageClickListener(this,drawerLayout,4));
                                                    langRadioButton = navigationHeaderView.findViewById(R.id.radioen);
                                                    langRadioButton.setOnClickListener(new LanguageClickListener(this,drawerLayout,0));
                                                    langRadioButton = navigationHeaderView.findViewById(R.id.radiontr);
                                                    langRadioButton.setOnClickListener(new LanguageClickListener(this,drawerLayout,1));
                                                    langRadioButton = navigationHeaderView.findViewById(R.id.radioes);
                                                    langRadioButton.setOnClickListener(new LanguageClickListener(this,drawerLayout,2));

                                                    View facebook = navigationHeaderView.findViewById(R.id.facebook);
                                                    facebook.setOnClickListener(new MainMenuClickListener(this,4));
                                                    View twitter = navigationHeaderView.findViewById(R.id.twitter);
                                                    twitter.setOnClickListener(new MainMenuClickListener(this,5));
                                                    View instagram = navigationHeaderView.findViewById(R.id.instagram);
                                                    instagram.setOnClickListener(new MainMenuClickListener(this,6));

                                                    DirectExecutor executor = DirectExecutor.INSTANCE;
                                                    // The remote-config instance comes from the app
                                                    // registry's RemoteConfigProvider rather than being
                                                    // created here.
                                                    FirebaseRemoteConfig firebaseRemoteConfig = ((RemoteConfigProvider) AppRegistry.getInstance()
                                                            .get(RemoteConfigProvider.class))
                                                            .getDefault();
                                                    int[] backoffDurations = FetchHandler.BACKOFF_DURATIONS;

                                                    // Fetch timeout of 60 seconds and minimum fetch
                                                    // interval of 3600 seconds (one hour); they are
                                                    // applied by SelectorCallable on the config object's
                                                    // executor.
                                                    FetchSettings configSettings = new FetchSettings();
                                                    configSettings.fetchTimeoutSeconds = 60L;
                                                    configSettings.minimumFetchIntervalSeconds = 3600L;
                                                    Task firebaseRemoteConfigTask = Tasks.call(
                                                            firebaseRemoteConfig.executor,
                                                            new SelectorCallable(3, firebaseRemoteConfig, configSettings));

                                                    // Collects default key/value pairs parsed from
                                                    // R.xml.remote_config_defaults; with HashMap.put, a
                                                    // key that appears twice keeps its later value.
                                                    Map<String, String> defaultValue = new HashMap<>();

                                                    Context context = firebaseRemoteConfig.context;

                                                    // Read the default key/value entries from the defaults XML resource.
                                                    try {
                                                        Resources resources = context.getResources();
                                                        if (resources == null) {
                                                            Log.e(
                                                                    "FirebaseRemoteConfig",
                                                                    "Could not find the resources of the current context while trying to set defaults from an"
                                                                            + " XML.");
                                                        } else {

                                                            // Expects entries of the form entry, key, value. For
                                                            // example, an entry with key "a" and value "b" ends
                                                            // up as defaultValue.put("a", "b").
                                                            XmlResourceParser parser = resources.getXml(R.xml.remote_config_defaults);
                                                            String tag = null;
                                                            String key = null;
                                                            String value = null;
                                                            for (int event = parser.getEventType();
                                                                 event != XmlPullParser.END_DOCUMENT;
                                                                 event = parser.next()) {
                                                                switch (event) {
                                                                    // Remembers the open tag's name so the TEXT case
                                                                    // knows whether the text is a key or a value.
                                                                    case XmlPullParser.START_TAG:
                                                                        tag = parser.getName();
                                                                        break;
                                                                    // When an entry closes, the pair is stored only if
                                                                    // both parts were seen, then key and value are reset
                                                                    // so a half-filled entry cannot carry over into the
                                                                    // next one.
                                                                    case XmlPullParser.END_TAG:
                                                                        if (parser.getName().equals("entry")) {
                                                                            if (key != null && value != null) {
                                                                                defaultValue.put(key, value);
                                                                            } else {
                                                                                Log.w("FirebaseRemoteConfig","An entry in the defaults XML has an invalid key and/or value tag.");
                                                                            }
                                                                            key = null;
                                                                            value = null;
                                                                        }
                                                                        // Cleared after every end tag so whitespace text
                                                                        // between tags is not taken as a key or value.
                                                                        tag = null;
                                                                        break;
                                                                    case XmlPullParser.TEXT:
                                                                        // Text outside any tag is skipped; text inside a tag
                                                                        // other than key or value is logged and ignored.
                                                                        if (tag != null) {
                                                                            switch (tag) {
                                                                                case "key":
                                                                                    key = parser.getText();
                                                                                    break;
                                                                                case "value":
                                                                                    value = parser.getText();
                                                                                    break;
                                                                                default:
                                                                                    Log.w("FirebaseRemoteConfig",
                                                                                            "Encountered an unexpected tag while parsing the defaults XML.");
                                                                                    break;
                                                                            }
                                                                        }
                                                                        break;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    } catch (XmlPullParserException | IOException e) {
                                                        // Pairs read before the parse error stay in
                                                        // defaultValue and are still stored by the next
                                                        // block.
                                                        Log.e("FirebaseRemoteConfig",
                                                                "Encountered an error while parsing the defaults XML file.", e);
                                                    }

                                                    try {
                                                        // The defaults map becomes the snapshot's defaults
                                                        // JSON and is written to the config's defaults
                                                        // store; SelectorContinuation(14) runs only if that
                                                        // write succeeds.
                                                        ConfigBuilder configBuilder = ConfigSnapshot.newBuilder();
                                                        configBuilder.defaultsJson = new JSONObject(defaultValue);
                                                        ConfigSnapshot defaultConfigs = configBuilder.build();
                                                        firebaseRemoteConfig.defaultConfigs
                                                                .put(defaultConfigs)
                                                                .onSuccessTask(executor, new SelectorContinuation(14));
                                                    } catch (JSONException e) {
                                                        Log.e("FirebaseRemoteConfig",
                                                                "The provided defaults map could not be processed.", e);
                                                        // The task created here is not used, so on a JSON
                                                        // error the defaults step simply ends without being
                                                        // stored.
                                                        Tasks.forResult(null);
                                                    }
                                                    FetchHandler manager = firebaseRemoteConfig.fetchHandler;


                                                    ConfigMetadata metadata = manager.metadataClient;
                                                    // The interval is read from the metadata
                                                    // preferences, falling back to
                                                    // FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL when
                                                    // nothing has been saved.
                                                    long minimumFetchIntervalInSeconds =
                                                            metadata.preferences
                                                                    .getLong(
                                                                            "minimum_fetch_interval_in_seconds",
                                                                            FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL);


                                                    // A copy of the handler's custom headers, so the
                                                    // extra fetch-type header below does not change the
                                                    // handler's own map.
                                                    HashMap<String, String> getRequestHeaders = new HashMap<>(manager.customHeaders);

                                                    getRequestHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");


                                                    // The fetch continuation runs on the handler's
                                                    // executor after the cached fetched configs have
                                                    // been read, using the interval and headers prepared
                                                    // above.
                                                    Task continueWithTask =
                                                            manager.fetchedConfigsCache
                                                                    .get()
                                                                    .continueWithTask(
                                                                            manager.executor,
                                                                            new FetchContinuation(manager, minimumFetchIntervalInSeconds, getRequestHeaders));




                                                    // Chain order: fetch, then SelectorContinuation(15),
                                                    // then activation on the config's executor. A
                                                    // failure at any step skips the later onSuccessTask
                                                    // steps and reaches both listeners; the complete
                                                    // listener is tied to this activity, so it is
                                                    // removed when the activity stops.
                                                    continueWithTask
                                                            .onSuccessTask(executor, new SelectorContinuation(15))
                                                            .onSuccessTask(firebaseRemoteConfig.executor, new ActivateContinuation(firebaseRemoteConfig))
                                                            .addOnCompleteListener(this, new ConfigTaskListener(this, firebaseRemoteConfig, 1))
                                                            .addOnFailureListener(new MainActivityCallbacks(this));

                                                    // Same preferences file as onAdDisplayed; visibility
                                                    // is set explicitly in both branches, so a true
                                                    // value hides the view and anything else shows it.
                                                    SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                                                    if (preferences.getBoolean("hide_optiscan", false)) {
                                                        optiscanLayout.setVisibility(View.GONE);
                                                    } else {
                                                        optiscanLayout.setVisibility(View.VISIBLE);
                                                    }

                                                    if (preferences.getBoolean("hide_spaciter", false)) {
                                                        spaciterText.setVisibility(View.GONE);
                                                    } else {
                                                        spaciterText.setVisibility(View.VISIBLE);
                                                    }

                                                    // Registered during onCreate because ActivityResult
                                                    // launchers must be registered before the activity
                                                    // is started.
                                                    imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityCallbacks(this));


                                                    // Being offline only shows a notice on the drawer
                                                    // layout; setup continues without a network.
                                                    if (!AppUtils.isNetworkAvailable(this)) {
                                                        MessageBar.make(findViewById(R.id.drawer_layout), "No Internet").show();

                                                    }

                                                    // Storage Permissions
                                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                                                        // On API 33 and above (newer than S_V2),
                                                        // READ_MEDIA_IMAGES is requested; older releases ask
                                                        // for storagePermissions instead.
                                                        requestPermission(new String[]{Manifest.permission.READ_MEDIA_IMAGES});
                                                    } else {
                                                        requestPermission(storagePermissions);
                                                    }

                                                    // Creates instance of the manager.
                                                    PasswordResetBinding updateComponent;
                                                    // The update component is built once per process
                                                    // under the holder's class lock, and later
                                                    // activities reuse UpdateManagerHolder.component.
                                                    synchronized (UpdateManagerHolder.class) {
                                                        if (UpdateManagerHolder.component == null) {
                                                            ComponentBuilder udcBuilder = new ComponentBuilder((Object) null);
                                                            Context context1 = getApplicationContext();
                                                            // Falls back to the activity itself if there is no
                                                            // application context, so ContextModule is given a
                                                            // non-null context.
                                                            if (context1 == null) {
                                                                context1 = this;
                                                            }
                                                            udcBuilder.contextModule = new ContextModule(context1, 3);
                                                            UpdateManagerHolder.component = udcBuilder.build();
                                                        }
                                                        updateComponent = UpdateManagerHolder.component;
                                                    }

                                                    // Request the update info for this package.
                                                    UpdateManagerImpl updateManager = (UpdateManagerImpl) ((LazyProvider) updateComponent.updateManagerProvider).get();
                                                    // Update info is requested for the package name
                                                    // taken from the update manager's own context.
                                                    String packageName = updateManager.context.getPackageName();
                                                    PlayLogger logger = UpdateService.LOGGER;
                                                    UpdateService updateService = updateManager.service;
                                                    ServiceConnector connector = updateService.connection;
                                                    Task appUpdateInfoTask;
                                                    // With no service connection, the request fails at
                                                    // once with an UpdateException(-9) task and the
                                                    // service is not contacted.
                                                    if (connector == null) {

                                                        Object[] errorArgs = {-9};
                                                        // The message is only built when error logging is on for that tag.
                                                        if (Log.isLoggable("PlayCore", Log.ERROR)) {
                                                            Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", errorArgs));
                                                        }
                                                        appUpdateInfoTask = Tasks.forException(new UpdateException(-9));
                                                    } else {
                                                        // The bind runnable is posted on the connector's
                                                        // handler and wraps the request runnable, so the
                                                        // request runs through the connection; both report
                                                        // through source2, whose task is returned.
                                                        logger.info("requestUpdateInfo(%s)", packageName);
                                                        final TaskCompletionSource source2 = new TaskCompletionSource<>();
                                                        ServiceRunnable requestRunnable = new ServiceRunnable(updateService, source2, packageName, source2);
                                                        ServiceRunnable bindRunnable = new ServiceRunnable(connector, source2, source2, requestRunnable);
                                                        connector.getHandler().post(bindRunnable);
                                                        appUpdateInfoTask = source2.getTask();
                                                    }
                                                    // Only success is observed; a failed update-info
                                                    // task, including the no-connection case, produces
                                                    // no callback here.
                                                    appUpdateInfoTask.addOnSuccessListener(new TaskResultListener(this,27));

                                                    // These three buttons come from the binding built
                                                    // above and get listener codes 0, 1 and 2.
                                                    binding.actionButton.setOnClickListener(new MainMenuClickListener(this,0));
                                                    binding.notException.setOnClickListener(new MainMenuClickListener(this,1));
                                                    binding.expertButton.setOnClickListener(new MainMenuClickListener(this,2));

                                                    // Normal exit; any failed view check skips this and
                                                    // falls through to the throw below.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the first required view that was missing, as set just before its lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_for_sharing into the toolbar set as the action bar; returning true makes
        // the menu show.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_for_sharing, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The share text is the messageToShare string followed by a store link built from this
        // app's package name.
        String shareBody = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        if (item.getItemId() == R.id.action_settings) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.messageToShare) + shareBody);
            shareIntent.setType("text/plain");
            try {
                startActivityWithLog(this, Intent.createChooser(shareIntent, "Share to your friends"));
            } catch (android.content.ActivityNotFoundException ex) {
                // Shown when no app can take the chooser, which keeps the menu tap from crashing.
                Toast.makeText(MainActivity.this, "App not found", Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.bkgColor) {
            // This item opens a store page, then sets the "es" locale on the base context through
            // AppUtils.
            startActivityWithLog(this,new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.premium")));
            AppUtils.setLocale(getBaseContext(), "es");
        }
        // The superclass is called for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Sets the flag whatever the request code or grant results are, which suppresses the
        // interstitial in later onResume calls.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionResultReceived = true;
        Log.e("tag", "on request permission result");
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!permissionResultReceived && interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    /**
     * Logs the call first, then starts the intent; a null intent returns after logging, and an
     * ActivityNotFoundException from startActivity goes to the caller, which is why the callers
     * wrap it in try/catch.
     */
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
