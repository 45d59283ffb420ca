// Stand-in for the AppLovin MAX SDK (not served): ad formats and their sizes in dp.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(320, 50);
    public static final MaxAdFormat MREC = new MaxAdFormat(300, 250);

    private final AppLovinSdkUtils.Size size;

    private MaxAdFormat(int width, int height) {
        size = new AppLovinSdkUtils.Size(width, height);
    }

    public AppLovinSdkUtils.Size getSize() {
        return size;
    }

    /** The size for the screen's width: the format's height, full width. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        float density = app.getResources().getDisplayMetrics().density;
        return new AppLovinSdkUtils.Size((int) (app.getResources().getDisplayMetrics().widthPixels / density), size.getHeight());
    }
}
