package app.ui.base;

import android.app.Activity;
import android.util.Log;

import b.f.b.c.a.l_2;

import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;

import k.r.c.j_2;

/**
 * Resets the ad manager's state when an ad is dismissed or fails to show, tells the caller, then
 * starts loading the next ad.
 */
public final class AppOpenAdCallback extends l_2 {
    public final MushafApplication.AppOpenAdManager adManager;
    public final MushafApplication.AdCallback callback;
    public final Activity activity;

    @Override
    public void b() {
        Log.d("AppOpenAdManager", "Ad dismissed fullscreen content.");
        // The ad is cleared and the showing flag dropped before onFinished, so the callback sees
        // the manager idle.
        this.adManager.appOpenAd = null;
        this.adManager.isShowingAd = false;
        this.callback.onFinished();
        this.adManager.loadAd(this.activity);
    }

    @Override
    public void c(b.f.b.c.a.a adError) {
        j_2.e(adError, "adError");
        Log.d("AppOpenAdManager", adError.b);
        // Same cleanup as on dismissal, so a failed show does not leave isShowingAd stuck at true.
        this.adManager.appOpenAd = null;
        this.adManager.isShowingAd = false;
        this.callback.onFinished();
        this.adManager.loadAd(this.activity);
    }

    @Override
    public void e() {
        Log.d("AppOpenAdManager", "Ad showed fullscreen content.");
    }

    public AppOpenAdCallback(MushafApplication.AppOpenAdManager adManager, MushafApplication.AdCallback callback, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
    }
}
