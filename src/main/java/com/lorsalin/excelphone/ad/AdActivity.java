/*
 * Base for screens with ads: showBanner loads a banner for a given frame, and proceed is the hook
 * a screen overrides for the step that follows an ad.
 */
package com.lorsalin.excelphone.ad;

import android.view.View;
import android.widget.FrameLayout;

import com.lorsalin.excelphone.base.BaseActivity;

import adsdk.Ads;

/** A screen with ads; where no ad loads, the banner area is hidden and the screen goes on. */
public abstract class AdActivity extends BaseActivity {

    /** Prepares the screen's ads; the ad SDK needs nothing more. */
    protected void initAds() {
    }

    protected void showBanner(FrameLayout bannerView) {
        loadBanner(bannerView);
    }

    protected void loadBanner(FrameLayout bannerView) {
        // The callback hides bannerView with GONE, so it takes no layout space.
        Ads.load(this, () -> bannerView.setVisibility(View.GONE));
    }

    /** Goes on with what an ad was shown for; screens that have such a step override it. */
    protected void proceed() {
    }
}
