/*
 * Implements the downloaded-audio DAO over a Room database. Inserts go through one
 * EntityInsertionAdapter whose statement writes the four columns of downloaded_uris, and they run
 * as a coroutine inside a transaction. Lookups by edition run synchronously on the calling thread
 * and map the rows back to DownloadedUri objects.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.synevio.holyquran.model.DownloadedUri;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;


public final class DownloadedUriDaoImpl implements DownloadedUriDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DownloadedUri> insertionAdapter;

    public DownloadedUriDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DownloadedUri>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint clash makes the insert fail with an exception
                // instead of replacing or skipping the existing row.
                return "INSERT OR ABORT INTO `downloaded_uris`" +
                        " (`link`,`title`,`editionId`,`ayaNumber`)" +
                        " VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadedUri downloadedUri) {
                // Each nullable text field binds SQL NULL when it is absent instead of passing
                // null to bindString; the parameter numbers follow the column list above.
                if (downloadedUri.getLink() == null) {
                    statement.bindNull(1);
                } else {
                    String link = downloadedUri.getLink();
                    statement.bindString(1, link);
                }
                if (downloadedUri.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    String title = downloadedUri.getTitle();
                    statement.bindString(2, title);
                }
                if (downloadedUri.getEditionId() == null) {
                    statement.bindNull(3);
                } else {
                    String editionId = downloadedUri.getEditionId();
                    statement.bindString(3, editionId);
                }
                statement.bindLong(4, downloadedUri.getAyaNumber());
            }
        };
    }

    @Override
    public Object insert(DownloadedUri downloadedUri, Continuation<? super Unit> continuation) {
        // The true flag marks the work as transactional for Room; the task itself begins and ends
        // the transaction and returns Unit through the continuation.
        return CoroutinesRoom.execute(database, true, new DownloadedUriInsertTask(this, downloadedUri), continuation);
    }

    @Override
    public List<DownloadedUri> getOfflineUris(String editionId) {
        // The 1 is the number of bind arguments; the query comes from Room's shared pool and the
        // task releases it when done.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM downloaded_uris WHERE editionId = ?", 1);
        statement.bindString(1, editionId);
        try {
            // The task runs on the caller's thread, and any checked exception it throws is wrapped
            // in a RuntimeException because this method declares none.
            return new DownloadedUriQueryTask(this, statement).call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
