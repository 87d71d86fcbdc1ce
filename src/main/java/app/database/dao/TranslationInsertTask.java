/*
 * Saves one Translation through the DAO's bookmarkInsertAdapter inside a transaction and returns
 * Unit.
 */
package app.database.dao;

import kotlin.Unit;

import app.model.Translation;

import java.util.concurrent.Callable;


public class TranslationInsertTask implements Callable {
    public final QuranDao dao;
    public final Translation translation;

    @Override
    public Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // Only a successful insert reaches setTransactionSuccessful; on failure,
            // endTransaction discards the write and the exception propagates.
            this.dao.bookmarkInsertAdapter.insert(this.translation);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public TranslationInsertTask(QuranDao quranDao, Translation translation) {
        this.dao = quranDao;
        this.translation = translation;
    }
}
