/*
 * Gives callers read access to the downloaded-audio table: the constructor has the application's
 * dependency component inject the database, then takes its DAO once and keeps it for every later
 * lookup.
 */
package app.data.local;

import com.synevio.holyquran.framework.database.MushafDatabase;
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;

import app.database.dao.DownloadedUriDao;
import com.synevio.holyquran.model.DownloadedUri;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedUriRepository {
    public MushafDatabase database;
    public final DownloadedUriDao downloadedUriDao;

    public DownloadedUriRepository() {
        // Injection must fill database first; if it does not, the check below throws Kotlin's
        // uninitialized-property exception.
        MushafApplication.Companion.getAppComponent().inject(this);
        MushafDatabase mushafDatabase = database;
        if (mushafDatabase != null) {
            this.downloadedUriDao = mushafDatabase.downloadedUriDao();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            throw null;
        }
    }

    /**
     * The audio files of a reciter edition already downloaded for offline play. Blocking, so call it
     * off the main thread.
     */
    public final List<DownloadedUri> getOfflineUris(String editionId) {
        return downloadedUriDao.getOfflineUris(editionId);
    }
}
