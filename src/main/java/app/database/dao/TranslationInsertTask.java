package app.database.dao;

import app.quran.mushaf.model.Translation;

import java.util.concurrent.Callable;

import k.l_2;

/**
 * Writes the translation through the bookmark adapter inside one transaction, rolled back on
 * failure.
 */
public class TranslationInsertTask implements Callable {
    public final QuranDao database;
    public final Translation translation;

    @Override
    public Object call() throws Exception {
        this.database.database.c();
        try {
            this.database.bookmarkInsertAdapter.e(this.translation);
            this.database.database.l();
            return l_2.a;
        } finally {
            this.database.database.g();
        }
    }

    public TranslationInsertTask(QuranDao quranDao, Translation translation) {
        this.database = quranDao;
        this.translation = translation;
    }
}
