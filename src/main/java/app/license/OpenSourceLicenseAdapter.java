/*
 * Lists open-source licenses in a RecyclerView, one item_open_source_license row per entry showing
 * its title. Each bind attaches a LicenseClickListener carrying the row's view and its license, so
 * tapping a row acts on that license.
 */
package app.license;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.openSourceLicenses.Models;

import java.util.List;

import app.common.PopupFactory;
import kotlin.jvm.internal.Intrinsics;

public final class OpenSourceLicenseAdapter extends RecyclerView.Adapter {
    public final List<Models.License> licenses;
    
    public OpenSourceLicenseAdapter(List<Models.License> dataList){
        super();
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        licenses = dataList;
    }
	@Override
	public int getItemCount() {
		return licenses.size();
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		LicenseHolder licenseHolder = (OpenSourceLicenseAdapter.LicenseHolder)holder;
	    Models.License license = licenses.get(position);
		licenseHolder.bind(license);
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		return new OpenSourceLicenseAdapter.LicenseHolder(PopupFactory.inflate(parent, R.layout.item_open_source_license));
	}
	/**
	 * Static because it needs nothing from the adapter; all row state comes from the license
	 * passed to bind.
	 */
	public static final class LicenseHolder extends RecyclerView.ViewHolder {
		public LicenseHolder(View itemView) {
			super(itemView);
			Intrinsics.checkNotNullParameter(itemView, "itemView");
		}
		void bind(Models.License license){
			Intrinsics.checkNotNullParameter(license, "license");
            View itemView = this.itemView;
			((TextView)itemView.findViewById(R.id.open_source_title)).setText(license.title);
			// Set on every bind, replacing the previous listener, so a recycled row never acts on
			// a license it showed earlier.
			itemView.setOnClickListener(new LicenseClickListener(itemView, license));
		}
	}
}
