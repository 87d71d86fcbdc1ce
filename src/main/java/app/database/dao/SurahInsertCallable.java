package app.database.dao;

import com.synevio.holyquran.model.Surah;

import java.util.concurrent.Callable;

/**
 * Inserts one Surah inside its own transaction, so a failed insert leaves nothing behind.
 */
public class SurahInsertCallable implements Callable {
    public final Surah surah;
    public final QuranDatabase_Impl dao;

    public SurahInsertCallable(QuranDatabase_Impl quranDatabase_Impl, Surah surah) {
        this.dao = quranDatabase_Impl;
        this.surah = surah;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        this.dao.__db.c();
        try {
            this.dao.__insertionAdapterOfSurah.e(this.surah);
            // Marks success only after the insert returns; an exception skips this and the finally
            // ends the transaction without keeping the row.
            this.dao.__db.l();
            return k.l_2.a;
        } finally {
            this.dao.__db.g();
        }
    }
}
