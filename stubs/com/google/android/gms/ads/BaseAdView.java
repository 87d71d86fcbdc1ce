// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no registry
// serves: only the members the app calls. No ad is ever filled; every load ends in the load-failed
// callback.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

/** A banner that no load ever fills, so the view stays empty. */
public abstract class BaseAdView extends ViewGroup {
    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // no ad is ever filled, so the view takes no room
        setMeasuredDimension(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
