/*
 * Inserts one Surah through the DAO's insert adapter inside its own transaction and returns
 * Kotlin's Unit singleton, which carries no data.
 */
package app.database.dao;

import kotlin.Unit;

import com.synevio.holyquran.model.Surah;

import java.util.concurrent.Callable;

public class SurahInsertCallable implements Callable {
    public final Surah surah;
    public final QuranDao dao;

    public SurahInsertCallable(QuranDao dao, Surah surah) {
        this.dao = dao;
        this.surah = surah;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is never reached and endTransaction
            // rolls the transaction back.
            this.dao.surahInsertAdapter.insert(this.surah);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
