/*
 * Global-layout callback that sets up and loads MainActivity's banner ad once. Global layout fires
 * on every layout pass, so MainActivity's initialLayoutComplete flag guards it. The first call
 * sets the ad unit id, sizes an anchored adaptive banner to the ad container's width, and sends a
 * fresh ad request. The activity's adView must be assigned before the first layout, or an
 * uninitialized-property exception is thrown.
 */
package app.main.listeners;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final MainActivity activity;

	@Override public final void onGlobalLayout() {
		MainActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		// The flag is set before any work, so later passes skip even if this one throws.
		if (!activity.initialLayoutComplete) {
			activity.initialLayoutComplete = true;
			BaseAdView adView = activity.adView;
			if (adView == null) {
				Intrinsics.throwUninitializedPropertyAccessException("adView");
				throw null;
			}
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			BaseAdView adViewSize = activity.adView;
			if (adViewSize == null) {
				Intrinsics.throwUninitializedPropertyAccessException("adView");
				throw null;
			}
			// Banner width in dp: the container's width, or the screen width before layout.
			Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			defaultDisplay.getMetrics(metrics);
			float density = metrics.density;
			float width = ((FrameLayout) activity.findViewById(R.id.ad_view_container)).getWidth();
			// Example: a container 0 px wide on a 1080 px screen with density 2.75 gives 1080 /
			// 2.75 = 392 dp, after the cast truncates.
			int adWidth = (int) (((width == 0.0F ? 1 : 0) != 0 ? metrics.widthPixels : width) / density);
			// The SDK picks the banner's height for the current orientation at this width.
			AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
			Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnchoredAdaptiveBannerAdSize(\n                this, adWidth\n            )");
			adViewSize.setAdSize(adSize);
			AdRequest adRequest = new AdRequest.Builder().build();
			Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
			BaseAdView adViewLoad = activity.adView;
			if (adViewLoad == null) {
				Intrinsics.throwUninitializedPropertyAccessException("adView");
				throw null;
			}
			adViewLoad.loadAd(adRequest);
		}
	}

	public ToolbarLayoutListener(MainActivity activity) {
		this.activity = activity;
	}
}
