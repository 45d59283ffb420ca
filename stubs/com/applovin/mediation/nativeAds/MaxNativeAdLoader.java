// Stand-in for the AppLovin MAX SDK (not served): loads native ads into a MaxNativeAdView. No ad server
// is here, so a load always ends in "no fill" on the main thread; only a test's own call to fill()
// makes the next load succeed.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader implements MaxAd, MaxError {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private boolean filled;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /** For tests only: the next load gets an ad. */
    public void fill() {
        filled = true;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (filled) {
                filled = false;
                listener.onNativeAdLoaded(nativeAdView, this);
            } else {
                listener.onNativeAdLoadFailed(adUnitId, this);
            }
        });
    }

    /**
     * Does nothing here; in MAX it frees the loaded ad's resources.
     */
    public void destroy(MaxAd ad) {
    }
}
