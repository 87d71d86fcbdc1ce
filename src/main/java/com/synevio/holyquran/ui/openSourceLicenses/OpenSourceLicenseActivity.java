package com.synevio.holyquran.ui.openSourceLicenses;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.license.OpenSourceLicenseAdapter;
import app.ui.base.BaseActivity;

import com.synevio.holyquran.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the open-source libraries the app ships; a tap shows the licence of one over the list
 * (in licenseViewHolder).
 */
public final class OpenSourceLicenseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_source_license);
        RecyclerView list = findViewById(R.id.licensesRecycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The list is built once here from resources; nothing updates it afterwards.
        list.setAdapter(new OpenSourceLicenseAdapter(licenses()));
    }

    /** Each library with its copyright line and the Apache License 2.0 notice they all come under. */
    public final List<Models.License> licenses() {
        String[] titles = getResources().getStringArray(R.array.license_titles);
        String[] links = getResources().getStringArray(R.array.license_links);
        String[] copyrights = getResources().getStringArray(R.array.license_copyrights);
        String notice = getString(R.string.apache_license_notice);
        List<Models.License> licenses = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            licenses.add(new Models.License(titles[i], links[i], copyrights[i] + "\n\n" + notice));
        }
        return licenses;
    }
}
