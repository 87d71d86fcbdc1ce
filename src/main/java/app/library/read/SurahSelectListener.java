package app.library.read;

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
        ReadLibraryActivity readLibraryActivity = this.activity;
        ReadLibraryActivity.Companion companion = ReadLibraryActivity.Companion;
        // The saved scroll position is reset first, so the new surah opens at its top instead of
        // the old offset.
        readLibraryActivity.preferences.putInt(kotlin.jvm.internal.Intrinsics.stringPlus("Last-Scroll-Position", readLibraryActivity.scrollKeySuffix), 0);
        readLibraryActivity.scrollPosition = 0;
        // 8388611 is GravityCompat.START
        ((DrawerLayout) this.activity.findViewById(R.id.drawer)).closeDrawer(8388611);
        ReadLibraryActivity scopeActivity = this.activity;
        // The load runs in the activity scope, so it is cancelled together with the activity.
        AppUtils.launch(scopeActivity.activityScope, null, null, new SelectSurahCoroutine(scopeActivity, surah, null), 3, null);
    }
}
