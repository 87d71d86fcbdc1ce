package app.database.dao;

import kotlin.Unit;

import app.model.Translation;

import java.util.concurrent.Callable;


/**
 * Writes the translation through the bookmark adapter inside one transaction, rolled back on
 * failure.
 */
public class TranslationInsertTask implements Callable {
    public final QuranDao database;
    public final Translation translation;

    @Override
    public Object call() throws Exception {
        this.database.database.beginTransaction();
        try {
            this.database.bookmarkInsertAdapter.insert(this.translation);
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
        }
    }

    public TranslationInsertTask(QuranDao quranDao, Translation translation) {
        this.database = quranDao;
        this.translation = translation;
    }
}
