/*
 * Links a BottomSheetBehavior to a BaseFragment. Each slide offset goes to the fragment's onSlide
 * hook, and a move to the hidden state dismisses the fragment.
 */
package app.download.dialogs;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

	/**
	 * The fragment that receives slide offsets and is dismissed when the sheet hides.
	 */
	public final BaseFragment sheet;

	public BottomSheetStateCallback(BaseFragment fragment) {
		super();
		sheet = fragment;
	}

	@Override public void onSlide(View bottomSheet, float slideOffset) {
		Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
		sheet.onSlide(slideOffset);
	}

	@Override public void onStateChanged(View bottomSheet, int newState) {
		Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
		// 5 is the hidden state: close the sheet once it is swiped away.
		if (newState == BottomSheetBehavior.STATE_HIDDEN) {
			sheet.dismiss();
		}
	}
}
