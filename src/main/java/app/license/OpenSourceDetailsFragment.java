/*
 * Displays one open-source license, its link and its details text, in the
 * fragment_open_source_details layout returned by getLayoutId. The license field must be assigned
 * before onActivityCreated runs, since both reads of it throw UninitializedPropertyAccessException
 * when it is null.
 */
package app.license;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.openSourceLicenses.Models;

import app.ui.base.BaseLoadingFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OpenSourceDetailsFragment extends BaseLoadingFragment {
	public final int layoutId;
	/**
	 * Public and mutable; it is read only in onActivityCreated, after the view exists, so it must
	 * be set before that point.
	 */
	public Models.License license;
	/**
	 * Companion has no members; it exists only as a static instance.
	 */
	public static final Companion Companion = new Companion(null);
	@Override
	public int getLayoutId() {
		return layoutId;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View rootView = getView();
		TextView linkView = (TextView)(rootView == null ? null : rootView.findViewById(R.id.libraryLink));
		Models.License currentLicense = this.license;
		if (currentLicense == null) {
			Intrinsics.throwUninitializedPropertyAccessException("licesnse");
			throw null;
		} else {
			linkView.setText(currentLicense.link);
			TextView detailsView = (TextView)(rootView == null ? null : rootView.findViewById(R.id.libraryDetails));
			Models.License license = this.license;
			if (license == null) {
				Intrinsics.throwUninitializedPropertyAccessException("licesnse");
				throw null;
			} else {
				String details = license.details;
				detailsView.setText(details);
			}
		}
	}
	public OpenSourceDetailsFragment(){
		this.layoutId = R.layout.fragment_open_source_details;
	}
	
	public static final class Companion {
		public Companion(DefaultConstructorMarker $constructor_marker) {
		}
	}
}
