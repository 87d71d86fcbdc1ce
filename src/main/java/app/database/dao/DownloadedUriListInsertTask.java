package app.database.dao;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;


/**
 * Inserts the whole list in one transaction, so a failing item leaves none of the items stored.
 */
public class DownloadedUriListInsertTask implements Callable {
    public final QuranDao database;
    public final List uris;

    @Override
    public Object call() throws Exception {
        this.database.database.beginTransaction();
        try {
            // The list goes through the edition insert adapter, so each item must be of the type
            // that adapter binds.
            // Every item is bound to and inserted through the adapter's shared statement
            // Hands the statement back even if an insert throws.
            this.database.editionInsertAdapter.insert(this.uris);
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
        }
    }

    public DownloadedUriListInsertTask(QuranDao quranDao, List list) {
        this.database = quranDao;
        this.uris = list;
    }
}
