/*
 * Handles clicks from MainActivity's menu and buttons, branching on an index fixed at
 * construction. Image picking and the saved-image preview first request the read permission that
 * fits the Android version, then go on only when the activity's permissionGranted flag is set;
 * picking shows a ready interstitial in place of the picker. Other branches log analytics events,
 * send feedback through the activity, or start ACTION_VIEW intents for store pages, a help page, a
 * social profile, a chat link or a custom tab. Stored preferences can supply the chat phone and
 * one store link, with a default used when they are absent.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.obsaRix.drawing.R;
import com.obsaRix.drawing.views.MainActivity;
import com.obsaRix.drawing.views.SavedImagePreviewActivity;
import com.safedk.android.utils.Logger;

import app.dialogs.AppUtils;

/** @noinspection ALL*/
public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 12 each have a branch; any other value only calls sendFeedback.
     */
    public final int index;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity, int i) {
        this.index = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // Above API 32 (S_V2), that is Android 13 and later, image access is requested as
                // READ_MEDIA_IMAGES; older versions use the activity's storagePermissions array.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    this.activity.requestPermission(new String[]{"android.permission.READ_MEDIA_IMAGES"});
                } else {
                    this.activity.requestPermission(this.activity.storagePermissions);
                }
                // Reads the flag as it stands once requestPermission returns; when it is false the
                // click does nothing more.
                if (this.activity.permissionGranted) {
                    MaxInterstitialAd maxInterstitialAd = this.activity.interstitialAd;
                    if (maxInterstitialAd != null) {
                        // A loaded, ready interstitial is shown instead of the picker; when there
                        // is no ad object or it is not ready, the PICK picker opens directly.
                        if (maxInterstitialAd.isReady()) {
                            this.activity.interstitialAd.showAd();
                        } else {
                            this.activity.pickImage("android.intent.action.PICK");
                        }
                    } else {
                        this.activity.pickImage("android.intent.action.PICK");
                    }
                }
                return;
            case 1:
                MainActivity mainActivity = this.activity;
                mainActivity.getClass();
                Bundle bundle2 = new Bundle();
                bundle2.putString("saveButton", "save button");
                // Logged before the permission check, so every click is counted whether or not
                // access is granted.
                mainActivity.analytics.logEvent("save_button_click", bundle2);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    mainActivity.requestPermission(new String[]{"android.permission.READ_MEDIA_IMAGES"});
                } else {
                    mainActivity.requestPermission(mainActivity.storagePermissions);
                }
                if (mainActivity.permissionGranted) {
                    Intent intent2 = new Intent(mainActivity, SavedImagePreviewActivity.class);
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(mainActivity, intent2);
                    return;
                }
                return;
            case 2:
                MainActivity activity = this.activity;
                activity.getClass();
                Bundle bundle3 = new Bundle();
                bundle3.putString("feedbackButton", "feedback button");
                activity.analytics.logEvent("feedback_button_click", bundle3);
                // Logs the feedback event first; the default branch calls sendFeedback without
                // logging anything.
                activity.sendFeedback();
                return;
            case 3:
                MainActivity mainActivity2 = this.activity;
                mainActivity2.getClass();
                // Opens a store listing through a plain VIEW intent and then logs the premium
                // event with a true flag in its bundle.
                Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.obsarix.drawing.pro"));
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(mainActivity2, intent4);
                Bundle bundle5 = new Bundle();
                bundle5.putBoolean("premium_click", true);
                mainActivity2.analytics.logEvent("premium", bundle5);
                return;
            case 4:
                // Cases 4 to 6 pass a string resource to openUrlInCustomTab, so the address they
                // open comes from resources rather than from this class.
                AppUtils.openUrlInCustomTab(this.activity, this.activity.getString(R.string.share_content));
                return;
            case 5:
                AppUtils.openUrlInCustomTab(this.activity, this.activity.getString(R.string.rate_us_text));
                return;
            case 6:
                AppUtils.openUrlInCustomTab(this.activity, this.activity.getString(R.string.more_app_content));
                return;
            case 7:
                MainActivity mainActivity3 = this.activity;
                mainActivity3.getClass();
                Intent intent5 = new Intent("android.intent.action.VIEW");
                // No package is set, so the system picks the app that handles this help page.
                intent5.setData(Uri.parse("https://support.google.com/googleplay/answer/1267137?hl=en&co=GENIE.Platform=Android"));
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(mainActivity3, intent5);
                return;
            case 8:
                MainActivity mainActivity4 = this.activity;
                mainActivity4.getClass();
                Intent intent6 = new Intent("android.intent.action.VIEW");
                // Setting the package limits the intent to that one app; when it is not installed,
                // startActivity throws ActivityNotFoundException, which is caught below and shown
                // as a toast.
                intent6.setPackage("com.instagram.android");
                intent6.setData(Uri.parse("https://www.instagram.com/example_profile/"));
                try {
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(mainActivity4, intent6);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mainActivity4, "Instagram not found", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 9:
                MainActivity mainActivity5 = this.activity;
                // The phone comes from preferences with an empty default, and it is stored on
                // supportPhone; an empty value still builds the link, with an empty phone
                // parameter.
                mainActivity5.supportPhone = mainActivity5.getSharedPreferences(mainActivity5.getPackageName(), Context.MODE_PRIVATE).getString("whatsApp_phone", "");
                Intent intent7 = new Intent("android.intent.action.VIEW", Uri.parse("https://api.whatsapp.com/send?phone=" + mainActivity5.supportPhone + "&text="));
                intent7.setPackage("com.whatsapp");
                // The chooser wraps the inner intent, which keeps its package restriction.
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(mainActivity5,Intent.createChooser(intent7, "send to "));
                return;
            case 10:
                MainActivity mainActivity6 = this.activity;
                mainActivity6.getClass();
                Intent intent8 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.fullpost.profilefit"));
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(mainActivity6, intent8);
                mainActivity6.analytics.logEvent("full_post_click", new Bundle());
                return;
            case 11:
                MainActivity mainActivity7 = this.activity;
                // A stored "optiScan_url" value overrides the built-in store link; the chosen
                // value is kept on optiscanUrl before it is parsed.
                mainActivity7.optiscanUrl = mainActivity7.getSharedPreferences(mainActivity7.getPackageName(), Context.MODE_PRIVATE).getString("optiScan_url", "https://play.google.com/store/apps/details?id=com.optiscan");
                Intent intent9 = new Intent("android.intent.action.VIEW", Uri.parse(mainActivity7.optiscanUrl));
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(mainActivity7, intent9);
                mainActivity7.analytics.logEvent("optiscan_click", new Bundle());
                return;
            case 12:
                MainActivity activity2 = this.activity;
                activity2.getClass();
                // Uses planetsAppUrl as already set on the activity; unlike cases 9 and 11, this
                // branch reads no preference.
                Intent intent10 = new Intent("android.intent.action.VIEW", Uri.parse(activity2.planetsAppUrl));
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity2, intent10);
                activity2.analytics.logEvent("spaciter_click", new Bundle());
                return;
            default:
                this.activity.sendFeedback();
                return;
        }
    }

    /**
     * Logs a fixed debug line and then starts the intent; a null intent is ignored, and
     * ActivityNotFoundException reaches the caller, as case 8 relies on.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)return;
        context.startActivity(intent);
    }
}
