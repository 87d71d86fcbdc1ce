package app.database.dao;

import com.synevio.holyquran.model.Aya;

import java.util.concurrent.Callable;

/**
 * Inserts one Aya inside its own transaction, so a failed insert leaves nothing behind.
 */
public class AyaInsertCallable implements Callable {
    public final Aya aya;
    public final QuranDatabase_Impl dao;

    public AyaInsertCallable(QuranDatabase_Impl quranDatabase_Impl, Aya aya) {
        this.dao = quranDatabase_Impl;
        this.aya = aya;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        this.dao.__db.c();
        try {
            this.dao.__insertionAdapterOfAya.e(this.aya);
            // Marks success only after the insert returns; an exception skips this and the finally
            // ends the transaction without keeping the row.
            this.dao.__db.l();
            return k.l_2.a;
        } finally {
            this.dao.__db.g();
        }
    }
}
