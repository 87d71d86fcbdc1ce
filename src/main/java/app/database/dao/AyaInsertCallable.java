/*
 * Inserts one Aya through the DAO's insert adapter inside its own transaction and returns Kotlin's
 * Unit singleton, which carries no data.
 */
package app.database.dao;

import kotlin.Unit;

import com.synevio.holyquran.model.Aya;

import java.util.concurrent.Callable;

public class AyaInsertCallable implements Callable {
    public final Aya aya;
    public final QuranDao dao;

    public AyaInsertCallable(QuranDao dao, Aya aya) {
        this.dao = dao;
        this.aya = aya;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back.
            this.dao.ayaInsertAdapter.insert(this.aya);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
