/*
 * Full-screen callback for an app-open ad. When the ad is dismissed or fails to show, it clears
 * the manager's ad and showing flag, notifies the given callback, and then starts loading the next
 * ad for the stored activity. A successful show is only logged.
 */
package app.ui.base;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final MushafApplication.AppOpenAdManager adManager;
    public final MushafApplication.AdCallback callback;
    public final Activity activity;

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("AppOpenAdManager", "Ad dismissed fullscreen content.");
        // The reset happens before onFinished, so the manager already holds no ad and is not
        // showing one when the callback runs.
        this.adManager.appOpenAd = null;
        this.adManager.isShowingAd = false;
        this.callback.onFinished();
        this.adManager.loadAd(this.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Same reset, notify and reload as a dismissal; the error message is only logged.
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.d("AppOpenAdManager", adError.getMessage());
        this.adManager.appOpenAd = null;
        this.adManager.isShowingAd = false;
        this.callback.onFinished();
        this.adManager.loadAd(this.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "Ad showed fullscreen content.");
    }

    public AppOpenAdCallback(MushafApplication.AppOpenAdManager adManager, MushafApplication.AdCallback callback, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
    }
}
