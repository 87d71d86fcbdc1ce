package app.database.dao;

import com.synevio.holyquran.model.DownloadedUri;

import g.w.h_2;
import g.y.a.f.f_2;

public final class DownloadedUriDaoImpl implements DownloadedUriDao {
    public final h_2 database;
    public final g.w.d<DownloadedUri> insertionAdapter;

    public DownloadedUriDaoImpl(h_2 database) {
        this.database = database;
        this.insertionAdapter = new g.w.d(database) {
            @Override
            public String b() {
                // ABORT makes an insert that breaks a table constraint fail instead of replacing
                // the existing row.
                return "INSERT OR ABORT INTO `downloaded_uris`" +
                        " (`link`,`title`,`editionId`,`ayaNumber`)" +
                        " VALUES (?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, Object entity) {
                DownloadedUri downloadedUri = (DownloadedUri) entity;
                // Null strings are bound as SQL NULL, since binding null as a string would fail.
                if (downloadedUri.getLink() == null) {
                    statement.o.bindNull(1);
                } else {
                    String link = downloadedUri.getLink();
                    statement.o.bindString(1, link);
                }
                if (downloadedUri.getTitle() == null) {
                    statement.o.bindNull(2);
                } else {
                    String title = downloadedUri.getTitle();
                    statement.o.bindString(2, title);
                }
                if (downloadedUri.getEditionId() == null) {
                    statement.o.bindNull(3);
                } else {
                    String editionId = downloadedUri.getEditionId();
                    statement.o.bindString(3, editionId);
                }
                // The aya number is a primitive, so it is always bound and never NULL.
                statement.o.bindLong(4, (long) downloadedUri.getAyaNumber());
            }
        };
    }
}
