// Stand-in for the AppLovin MAX SDK (not served): what interstitial and rewarded ads share. No ad
// server is here, so a load always ends in "no fill" on the main thread; only a test's own call to
// fill() makes an ad ready, and only a ready ad shows.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd implements MaxAd, MaxError {
    final String adUnitId;
    MaxAdListener listener;
    boolean ready;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ready && listener != null) {
                listener.onAdLoadFailed(adUnitId, this);
            }
        });
    }

    /** For tests only: an ad arrives and is ready to show. */
    public void fill() {
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAdDisplayed(this);
        shown();
        listener.onAdHidden(this);
    }

    void shown() {
    }

    public void destroy() {
        listener = null;
    }
}
