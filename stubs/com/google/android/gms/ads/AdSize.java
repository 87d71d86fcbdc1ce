// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no registry
// serves: only the members the app calls. No ad is ever filled; every load ends in the load-failed
// callback.
package com.google.android.gms.ads;

public final class AdSize {
    private AdSize() {
    }

    /** The banner size for that width; no banner is ever shown in it. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(android.content.Context context, int width) {
        return new AdSize();
    }
}
