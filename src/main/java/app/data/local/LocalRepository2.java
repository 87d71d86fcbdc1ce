package app.data.local;

import com.synevio.holyquran.framework.database.MushafDatabase;
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;

import app.database.dao.DownloadedUriDao;
import k.r.c.j_2;

public final class LocalRepository2 {
    public MushafDatabase database;
    public final DownloadedUriDao downloadedUriDao;

    /**
     * Injection has to run first, since it fills in database, which the DAO is taken from; without
     * it the constructor throws.
     */
    public LocalRepository2() {
        MushafApplication.Companion.getAppComponent().inject(this);
        MushafDatabase mushafDatabase = database;
        if (mushafDatabase != null) {
            this.downloadedUriDao = mushafDatabase.downloadedUriDao();
        } else {
            j_2.l("database");
            throw null;
        }
    }
}
