/*
 * Shows one saved image taken from the launching intent's data URI and places an AppLovin banner
 * ad in the frame view. A delete button is wired to DeleteImageClickListener. The ad view created
 * in onCreate is destroyed in onDestroy.
 */
package com.obsaRix.drawing.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.obsaRix.drawing.R;

import app.gallery.DeleteImageClickListener;

public class SavedImageShowActivity extends Activity {
    public MaxAdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_image_show);
        Window window = this.getWindow();
        window.setNavigationBarColor(getResources().getColor(R.color.white_smoke));
        adView = new MaxAdView(getString(R.string.MAX_banner_ad_unit_id), MaxAdFormat.BANNER, this );
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is the adaptive banner height in dp, converted to pixels for the layout
        // params, while the width fills the parent frame.
        int heightPx = AppLovinSdkUtils.dpToPx( this, MaxAdFormat.BANNER.getAdaptiveSize( this ).getHeight() );
        adView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame);
        frameLayout.addView(adView);
        adView.loadAd();
        final ImageView savedImageview = findViewById(R.id.savedImageview);
        try {
            // When there is no intent or no data URI, the image view keeps whatever the layout
            // gave it.
            if (getIntent() != null && getIntent().getData() != null)
                savedImageview.setImageURI(getIntent().getData());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        findViewById(R.id.delBtn).setOnClickListener(new DeleteImageClickListener(this,4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adView stays null if onCreate failed before creating it, so destroy is called only when
        // an ad view exists.
        if (adView != null)
        adView.destroy();
    }
}
