/*
 * Serves three MainActivity callbacks from one object: the result of the image picker launch, a
 * failed task reported as a remote config failure event, and the ad SDK's initialization. An OK
 * result carrying a content Uri opens GridDrawingActivity on that Uri, while an OK result without
 * one falls back to a GET_CONTENT picker. Once the ad SDK is ready it creates and loads an
 * interstitial, then loads either a native ad or a fixed-size MREC banner depending on a stored
 * preference. Everything it sets is kept in MainActivity's fields, such as interstitialAd and
 * adView.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.obsaRix.drawing.R;
import com.obsaRix.drawing.views.GridDrawingActivity;
import com.obsaRix.drawing.views.MainActivity;
import com.safedk.android.utils.Logger;

/**
 * @noinspection ALL
 */
public final class MainActivityCallbacks implements AppLovinSdk.SdkInitializationListener, androidx.activity.result.ActivityResultCallback, OnFailureListener {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        // Cancelled results, and OK results without an Intent, end here with no action.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                if (intent.getData() != null) {
                    Intent intent2 = new Intent(mainActivity, GridDrawingActivity.class);
                    // The picked Uri is passed on unchanged as the new intent's data.
                    intent2.setData(intent.getData());
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(mainActivity, intent2);
                } else {
                    // An OK result without a Uri retries through the GET_CONTENT picker instead of
                    // opening the drawing screen with nothing.
                    mainActivity.pickImage("android.intent.action.GET_CONTENT");
                }
            }
        }
    }

    @Override
    public final void onFailure(Exception it) {
        MainActivity mainActivity = this.activity;
        // Only logs the event; the exception is not passed to analytics and no fallback runs here.
        mainActivity.analytics.logEvent("remote_config_failed", new Bundle());
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration config) {
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        mainActivity.interstitialAd = new MaxInterstitialAd(mainActivity.getString(R.string.interstitial_ad_key), mainActivity);
        // MainActivity itself is the interstitial listener, so the ad's load and show events go to
        // the activity.
        mainActivity.interstitialAd.setListener(mainActivity);
        mainActivity.interstitialAd.loadAd();
        // The "native_ad" preference defaults to true, so when it is missing the native ad is
        // loaded and the method returns before any banner is built.
        if (mainActivity.getSharedPreferences(mainActivity.getPackageName(), Context.MODE_PRIVATE).getBoolean("native_ad", true)) {
            mainActivity.loadNativeAd();
            return;
        }
        MaxAdView maxAdView = new MaxAdView(mainActivity.getString(R.string.banner_ad_unit_key), MaxAdFormat.MREC, mainActivity);
        mainActivity.adView = maxAdView;
        // 300x250 dp is the MREC size; dpToPx scales it by screen density, so at density 2.0 the
        // view gets 600x500 pixels.
        int widthPx = AppLovinSdkUtils.dpToPx(mainActivity, 300);
        int heightPx = AppLovinSdkUtils.dpToPx(mainActivity, 250);
        mainActivity.adView.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx));
        mainActivity.adView.setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.darker_blue));
        // The view is stored in adView first because these lines reach it through that field; it
        // is added to adContainer before loadAd so the ad has a place on screen.
        mainActivity.binding.adContainer.addView(mainActivity.adView);
        mainActivity.adView.loadAd();
    }

    /**
     * Logs a fixed debug line and then starts the intent; a null intent is ignored.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)return;
        context.startActivity(intent);
    }
}
