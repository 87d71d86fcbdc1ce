/*
 * Inserts a single Edition through the DAO's edition insert adapter within a transaction and
 * returns Unit on commit.
 */
package app.database.dao;

import kotlin.Unit;

import com.synevio.holyquran.model.Edition;

import java.util.concurrent.Callable;


public class EditionInsertTask implements Callable {
    public final QuranDao dao;
    public final Edition edition;

    @Override
    public Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // If this throws, the finally block ends the transaction without a commit.
            this.dao.editionInsertAdapter.insert(this.edition);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public EditionInsertTask(QuranDao quranDao, Edition edition) {
        this.dao = quranDao;
        this.edition = edition;
    }
}
