// Stand-in for the AppLovin MAX SDK (not served): a banner or MREC view. No ad server is here, so it
// stays empty.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;

public class MaxAdView extends FrameLayout {

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
    }

    /**
     * Unlike MAX, loads nothing.
     */
    public void loadAd() {
    }

    public void destroy() {
        removeAllViews();
    }
}
