package app.database.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;


public class DeleteByKeyTask implements Callable {
    public final QuranDao database;
    public final String key;
    public final int position;

    @Override
    public Object call() throws Exception {
        // Binding happens before the transaction starts; a null key binds as SQL NULL, which
        // matches no row under equality.
        SupportSQLiteStatement boundStatement = this.database.deleteBookmarkStatement.acquire();
        String key = this.key;
        if (key == null) {
            boundStatement.bindNull(1);
        } else {
            boundStatement.bindString(1, key);
        }
        boundStatement.bindLong(2, (long) this.position);
        this.database.database.beginTransaction();
        try {
            // Runs the bound delete; only then is the transaction marked successful.
            boundStatement.executeUpdateDelete();
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
            // Frees the shared statement for reuse
            this.database.deleteBookmarkStatement.release(boundStatement);
        }
    }

    public DeleteByKeyTask(QuranDao quranDao, String key, int position) {
        this.database = quranDao;
        this.key = key;
        this.position = position;
    }
}
