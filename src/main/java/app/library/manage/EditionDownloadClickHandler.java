/*
 * Reacts to a tap on an edition in the library list. Editions whose state reports a completed
 * download are ignored. For any other edition, the handler looks for a dialog tagged
 * "Dialog-Progress". If there is none and DownloadService is idle, it starts a download; if the
 * service is busy, it shows a wait toast. In each of these cases it then asks the hosting
 * ManageLibraryActivity to show progress for the edition's identifier. It returns Unit so it can
 * serve as a Kotlin two-argument function, such as the click callback of EditionListAdapter.
 */
package app.library.manage;

import androidx.fragment.app.FragmentActivity;

import com.synevio.holyquran.R;
import com.synevio.holyquran.framework.DownloadService;
import com.synevio.holyquran.model.DownloadingState;
import com.synevio.holyquran.model.Edition;
import com.synevio.holyquran.ui.library.manage.ManageLibraryActivity;

import app.ui.base.ToastUtils;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Simple callback for click/tap of an [Edition]: starts its download unless it is already
 * downloaded.
 */
public final class EditionDownloadClickHandler extends Lambda implements Function2 {
    /**
     * Fragment whose parentActivity is read on every tap, so that activity must be set by then or
     * the handler throws an uninitialized-property error.
     */
    public final LibraryFragment fragment;

    public EditionDownloadClickHandler(LibraryFragment libraryFragment) {
        super(2);
        this.fragment = libraryFragment;
    }

    @Override
    public Object invoke(Object editionObject, Object stateObject) {
        Edition edition = (Edition) editionObject;
        DownloadingState downloadingState = (DownloadingState) stateObject;
        Intrinsics.checkNotNullParameter(edition, "edition");
        Intrinsics.checkNotNullParameter(downloadingState, "downloadingState");
        // Completed editions fall straight through to the Unit return, with no toast, download or
        // progress call.
        if (!downloadingState.isDownloadCompleted()) {
            FragmentActivity parentActivity = fragment.parentActivity;
            if (parentActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("parentActivity");
                throw null;
            } else if (parentActivity.getSupportFragmentManager().findFragmentByTag("Dialog-Progress") == null) {
                DownloadService.Companion companion = DownloadService.Companion;
                Objects.requireNonNull(companion);
                // Only one download runs at a time: while the service flag is set, the tap only
                // shows a toast.
                if (DownloadService.isDownloading) {
                    ManageLibraryActivity manageActivity = fragment.parentActivity;
                    if (manageActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("parentActivity");
                        throw null;
                    }
                    ToastUtils.showLongToast(manageActivity, R.string.downloading_please_wait);
                } else {
                    ManageLibraryActivity manageActivity = fragment.parentActivity;
                    if (manageActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("parentActivity");
                        throw null;
                    }
                    companion.startDownload(manageActivity, edition, downloadingState);
                }
            }
            // Reached whether the download was started, refused with a toast or skipped because
            // the dialog exists.
            ManageLibraryActivity manageActivity = fragment.parentActivity;
            if (manageActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("parentActivity");
                throw null;
            }
            manageActivity.showDownloadProgress(edition.getIdentifier());
        }
        return Unit.INSTANCE;
    }
}
