/*
 * Handles a tap on a surah in the drawer list. It resets the scroll position to 0, both in the
 * preferences under "Last-Scroll-Position" plus the activity's scrollKeySuffix and in the activity
 * field. It then closes the drawer from its start edge and launches SelectSurahCoroutine in
 * activityScope to load the chosen surah.
 */
package app.library.read;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Surah;
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;

import app.util.AppUtils;
import app.viewmodel.OnItemClickListener;

/**
 * Handles the selection of a [Surah]: resets the saved scroll position, closes the drawer and
 * loads the surah.
 */
public final class SurahSelectListener implements OnItemClickListener {

    public final ReadLibraryActivity activity;

    public SurahSelectListener(ReadLibraryActivity readLibraryActivity) {
        this.activity = readLibraryActivity;
    }

    @Override
    public void onItemClick(Object obj, int position) {
        Surah surah = (Surah) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surah, "dataItem");
        // Both copies are reset before the load is launched, so the new surah opens at its top
        // instead of at the previous surah's offset.
        activity.preferences.putInt(kotlin.jvm.internal.Intrinsics.stringPlus("Last-Scroll-Position", activity.scrollKeySuffix), 0);
        activity.scrollPosition = 0;
        ((DrawerLayout) this.activity.findViewById(R.id.drawer)).closeDrawer(GravityCompat.START);
        // The load runs in activityScope, so this method returns at once while the surah loads.
        AppUtils.launch(activity.activityScope, null, null, new SelectSurahCoroutine(activity, surah, null), 3, null);
    }
}
