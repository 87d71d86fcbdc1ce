package app.database.dao;

import kotlin.Unit;

import com.synevio.holyquran.model.Edition;

import java.util.concurrent.Callable;


/**
 * Inserts one edition inside its own transaction; failure rolls it back.
 */
public class EditionInsertTask implements Callable {
    public final QuranDao database;
    public final Edition edition;

    @Override
    public Object call() throws Exception {
        this.database.database.beginTransaction();
        try {
            this.database.editionInsertAdapter.insert(this.edition);
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
        }
    }

    public EditionInsertTask(QuranDao quranDao, Edition edition) {
        this.database = quranDao;
        this.edition = edition;
    }
}
