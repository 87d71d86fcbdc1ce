package app.database.dao;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;


/**
 * Inserts the whole list in one transaction, so a failing item leaves none of the items stored.
 */
public class EditionListInsertTask implements Callable {
    public final QuranDao dao;
    public final List editions;

    @Override
    public Object call() throws Exception {
        // The transaction opens before the insert. If the insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls every item back.
        this.dao.database.beginTransaction();
        try {
            // The list goes through the edition insert adapter, so each item must be of the type
            // that adapter binds.
            // Every item is bound to and inserted through the adapter's shared statement
            // Hands the statement back even if an insert throws.
            this.dao.editionInsertAdapter.insert(this.editions);
            // Reached only when every item was inserted. Without this call, endTransaction would
            // discard the whole batch.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public EditionListInsertTask(QuranDao quranDao, List editions) {
        this.dao = quranDao;
        this.editions = editions;
    }
}
