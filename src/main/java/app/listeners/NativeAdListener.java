/*
 * Receives native ad events for MainActivity and shows each loaded ad in the container given at
 * construction. A new ad first destroys the previous one through the activity's nativeAdLoader, is
 * then stored in nativeAd, and replaces whatever views the container held. A failed load retries
 * through loadNativeAd only while the activity's adsEnabled flag is true, and clears that flag
 * afterwards.
 */
package app.listeners;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.obsaRix.drawing.views.MainActivity;

/** @noinspection ALL*/
public final class NativeAdListener extends MaxNativeAdListener {
    public final MainActivity activity;
    public final FrameLayout container;

    public NativeAdListener(MainActivity mainActivity, FrameLayout frameLayout) {
        this.activity = mainActivity;
        this.container = frameLayout;
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        MaxAd maxAd = this.activity.nativeAd;
        if (maxAd != null) {
            // The old ad is destroyed before the new one is stored, so the activity keeps one live
            // native ad at a time.
            this.activity.nativeAdLoader.destroy(maxAd);
        }
        this.activity.nativeAd = ad;
        // Clearing the container before adding the new view keeps only the latest ad on screen.
        this.container.removeAllViews();
        this.container.addView(nativeAdView);
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // For example, a first failure with adsEnabled true reloads once and then clears the flag;
        // a later failure does not reload unless something has set the flag to true again.
        if (this.activity.adsEnabled) {
            this.activity.loadNativeAd();
        }
        this.activity.adsEnabled = false;
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public final void onNativeAdClicked(MaxAd maxAd) {
    }
}
