package app.library.manage;

import com.synevio.holyquran.R;
import com.synevio.holyquran.framework.DownloadService;
import com.synevio.holyquran.model.DownloadingState;
import com.synevio.holyquran.model.Edition;
import com.synevio.holyquran.ui.library.manage.ManageLibraryActivity;

import app.ui.base.ToastUtils;

import java.util.Objects;

import k.l_2;
import k.r.b.p;
import k.r.c.k_2;

/**
 * Simple callback for click/tap of an [Edition]: starts its download unless it is already
 * downloaded.
 */
public final class EditionDownloadClickHandler extends k_2 implements p {
    public final LibraryFragment fragment;

    public EditionDownloadClickHandler(LibraryFragment libraryFragment) {
        super(2);
        this.fragment = libraryFragment;
    }

    @Override
    public Object d(Object editionObject, Object stateObject) {
        Edition edition = (Edition) editionObject;
        DownloadingState downloadingState = (DownloadingState) stateObject;
        k.r.c.j_2.e(edition, "edition");
        k.r.c.j_2.e(downloadingState, "downloadingState");
        // Tapping an edition that is already downloaded does nothing.
        if (!downloadingState.isDownloadCompleted()) {
            LibraryFragment libraryFragment = this.fragment;
            g.n.c.p parentActivity = libraryFragment.parentActivity;
            if (parentActivity == null) {
                // An unset parentActivity throws instead of starting a download without a host
                // activity.
                k.r.c.j_2.l("parentActivity");
                throw null;
            } else if (parentActivity.p().I("Dialog-Progress") == null) {
                DownloadService.Companion companion = DownloadService.Companion;
                Objects.requireNonNull(companion);
                // Only one download may run at a time, so a busy service gets a wait message
                // instead.
                if (DownloadService.isDownloading) {
                    ManageLibraryActivity manageActivity = libraryFragment.parentActivity;
                    if (manageActivity == null) {
                        k.r.c.j_2.l("parentActivity");
                        throw null;
                    }
                    ToastUtils.showLongToast(manageActivity, R.string.downloading_please_wait);
                } else {
                    ManageLibraryActivity manageActivity = libraryFragment.parentActivity;
                    if (manageActivity == null) {
                        k.r.c.j_2.l("parentActivity");
                        throw null;
                    }
                    companion.startDownload(manageActivity, edition, downloadingState);
                }
            }
            ManageLibraryActivity manageActivity = libraryFragment.parentActivity;
            if (manageActivity == null) {
                k.r.c.j_2.l("parentActivity");
                throw null;
            }
            // Progress is shown whether or not a download was started here, so the tap always
            // shows the progress for this edition.
            manageActivity.showDownloadProgress(edition.getIdentifier());
        }
        return l_2.a;
    }
}
