/*
 * Reacts only to ad failures. The load, display, hide and click callbacks do nothing.
 */
package app.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.obsaRix.drawing.views.GridDrawingActivity;

public final class InterstitialAdListener implements MaxAdListener {

    public final GridDrawingActivity activity;

    public InterstitialAdListener(GridDrawingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {

    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        GridDrawingActivity activity2 = this.activity;
        // showGrid acts as a one-shot flag. A failure calls showInterstitialAd only while the flag
        // is set, then clears it, so a second failure in a row does nothing until the flag is set
        // again.
        if (activity2.showGrid) {
            activity2.showInterstitialAd();
        }
        activity2.showGrid = false;
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        GridDrawingActivity activity2 = this.activity;
        // Display failures follow the same one-shot rule on the shared showGrid flag.
        if (activity2.showGrid) {
            activity2.showInterstitialAd();
        }
        activity2.showGrid = false;
    }
}
