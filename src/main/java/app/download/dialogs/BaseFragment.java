/*
 * Base for bottom-sheet dialog fragments that inflate their content from the layout resource
 * passed to the constructor. onCreateDialog is final: it keeps the dialog the superclass builds
 * and only attaches a show listener made around this fragment. onSlide is an empty hook that
 * subclasses may override, and BottomSheetStateCallback calls it with each slide offset.
 */
package app.download.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends BottomSheetDialogFragment {

	public final float dimAmount;

	// Slide offset past which subclasses show their close icon.
	public final float slideThreshold = 0.5F;

	public final int layoutId;

	public BaseFragment(int layoutId) {
		this.layoutId = layoutId;
		dimAmount = 0.5F;
	}

	@Override public final Dialog onCreateDialog(Bundle bundle) {
		Dialog dialog = super.onCreateDialog(bundle);
		dialog.setOnShowListener(new BottomSheetShowListener(this));
		return dialog;
	}

	// The Kotlin subclasses read slideThreshold as lastSlideOffset.
	public final float getLastSlideOffset() {
		return slideThreshold;
	}

	/**
	 * Executed when sliding the sheet.
	 */
	public void onSlide(float slideOffset) {
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// Passing false leaves attaching the view to the fragment machinery; passing true would
		// return the container instead of the inflated view.
		View view = inflater.inflate(layoutId, container, false);
		Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(layoutId, container, false)");
		return view;
	}
}
