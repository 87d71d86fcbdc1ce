package app.download.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet dialog fragment whose content is layoutId. Subclasses override onSlide to react to
 * dragging.
 */
public abstract class BaseFragment extends b.f.b.d.i.e {

	public final float dimAmount;

	public final int layoutId;

	public BaseFragment(int layoutId) {
		this.layoutId = layoutId;
		dimAmount = 0.5F;
	}

	@Override public final Dialog O0(Bundle bundle) {
		Dialog dialog = new b.f.b.d.i.d(s(), n0_2);
		// The show listener is attached before returning, so it is in place on the first show.
		dialog.setOnShowListener(new BottomSheetShowListener(this));
		return dialog;
	}

	/**
	 * Executed when sliding the sheet.
	 */
	public void onSlide(float slideOffset) {
	}

	@Override public View a0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// attachToRoot is false because the fragment adds the view itself. Attaching here would
		// add it twice.
		View view = inflater.inflate(layoutId, container, false);
		Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(layoutId, container, false)");
		return view;
	}
}
