package app.main.listeners;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import b.f.b.c.h.a.qg0;

import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final MainActivity activity;

	@Override public final void onGlobalLayout() {
		MainActivity activity = this.activity;
		int requestCode = MainActivity.REQUEST_CODE;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		// Global layout fires many times. This flag serves as a run-once guard, so setup and load
		// happen on the first pass only.
		if (!activity.notificationPermissionGranted) {
			activity.notificationPermissionGranted = true;
			b.f.b.c.a.k_2 adView = activity.adView;
			if (adView == null) {
				Intrinsics.throwUninitializedPropertyAccessException("adView");
				throw null;
			}
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			b.f.b.c.a.k_2 adViewSize = activity.adView;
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
			// Zero width means the container is not laid out yet, so use the screen width instead.
			// For example, 1080 px at density 2.75 gives 392 dp, truncated.
			int adWidth = (int) (((width == 0.0F ? 1 : 0) != 0 ? metrics.widthPixels : width) / density);
			b.f.b.c.a.g_2 bannerSize = b.f.b.c.a.g_2.a_4;
			Handler handler = qg0.a;
			Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity).getResources();
			DisplayMetrics displayMetrics;
			Configuration configuration;
			int round;
			if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
					&& (configuration = resources.getConfiguration()) != null) {
				int orientation = configuration.orientation;
				round = Math.round((orientation == orientation ? displayMetrics.heightPixels
						: displayMetrics.widthPixels) / displayMetrics.density);
			} else {
				// -1 marks missing resources and selects the fixed fallback size.
				round = -1;
			}

			b.f.b.c.a.g_2 adSize;
			if (round == -1) {
				adSize = b.f.b.c.a.g_2.i;
			} else {
				// The height cap is 15% of the screen height in dp, at most 90. For example, an
				// 800 dp screen gives min(90, 120) = 90.
				int min = Math.min(90, Math.round(round * 0.15F));
				float scale;
				float baseHeight;
				int height;
				// Scale the nearest standard banner to the width. For example, 392 dp lands in the
				// last band: 392 / 320 * 50 = 61.25, rounded to 61.
				if (adWidth > 655) {
					scale = adWidth / 728.0F;
					baseHeight = 90.0F;
					height = Math.round(scale * baseHeight);
				} else if (adWidth > 632) {
					height = 81;
				} else if (adWidth > 526) {
					scale = adWidth / 468.0F;
					baseHeight = 60.0F;
					height = Math.round(scale * baseHeight);
				} else if (adWidth > 432) {
					height = 68;
				} else {
					scale = adWidth / 320.0F;
					baseHeight = 50.0F;
					height = Math.round(scale * baseHeight);
				}

				// Clamp to the cap but never go below 50 dp. With a cap of 90, the 61 above stays
				// 61.
				int max = Math.max(Math.min(height, min), 50);
				adSize = new b.f.b.c.a.g_2(adWidth, max);
			}

			adSize.n = true;
			Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnchoredAdaptiveBannerAdSize(\n                this, adWidth\n            )");
			adViewSize.setAdSize(adSize);
			b.f.b.c.a.f_2.a builder = new b.f.b.c.a.f_2.a();
			b.f.b.c.a.f_2 adRequest = new b.f.b.c.a.f_2(builder);
			Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
			b.f.b.c.a.k_2 adViewLoad = activity.adView;
			if (adViewLoad == null) {
				Intrinsics.throwUninitializedPropertyAccessException("adView");
				throw null;
			}
			// Load only after the unit id and size are set, which the ad view needs first.
			adViewLoad.a(adRequest);
		}
	}

	public ToolbarLayoutListener(MainActivity activity) {
		this.activity = activity;
	}
}
