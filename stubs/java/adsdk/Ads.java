/*
 * Stand-in for the ad network's SDK, which is not rebuilt: it never has an ad to show, so every
 * request ends in onNoAd, as a failed load does.
 */
package adsdk;

import android.content.Context;

public class Ads {
    public static void load(Context context, Runnable onNoAd) {
        onNoAd.run();
    }
}
