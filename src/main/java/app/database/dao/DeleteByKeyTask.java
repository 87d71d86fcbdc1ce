/*
 * Deletes the rows matched by an edition id and an aya number through the DAO's shared delete
 * statement, inside one transaction, and returns Unit.
 */
package app.database.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;


public class DeleteByKeyTask implements Callable {
    public final QuranDao dao;
    public final String editionId;
    public final int ayaNumber;

    @Override
    public Object call() throws Exception {
        // Binding happens before the transaction starts; a null editionId binds as SQL NULL, which
        // matches no row under equality.
        SupportSQLiteStatement boundStatement = this.dao.deleteBookmarkStatement.acquire();
        String editionId = this.editionId;
        if (editionId == null) {
            boundStatement.bindNull(1);
        } else {
            boundStatement.bindString(1, editionId);
        }
        // The int widens to long, as SQLite binds every integer as a 64-bit value.
        boundStatement.bindLong(2, (long) this.ayaNumber);
        this.dao.database.beginTransaction();
        try {
            // The count of deleted rows is discarded; a delete that matches nothing still commits
            // and returns Unit.
            boundStatement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            // Frees the shared statement for reuse
            this.dao.deleteBookmarkStatement.release(boundStatement);
        }
    }

    public DeleteByKeyTask(QuranDao quranDao, String editionId, int ayaNumber) {
        this.dao = quranDao;
        this.editionId = editionId;
        this.ayaNumber = ayaNumber;
    }
}
