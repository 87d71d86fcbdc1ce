package app.database.dao;

import com.synevio.holyquran.model.Edition;

import java.util.concurrent.Callable;

import k.l_2;

/**
 * Inserts one edition inside its own transaction; failure rolls it back.
 */
public class EditionInsertTask implements Callable {
    public final QuranDao database;
    public final Edition edition;

    @Override
    public Object call() throws Exception {
        this.database.database.c();
        try {
            this.database.editionInsertAdapter.e(this.edition);
            this.database.database.l();
            return l_2.a;
        } finally {
            this.database.database.g();
        }
    }

    public EditionInsertTask(QuranDao quranDao, Edition edition) {
        this.database = quranDao;
        this.edition = edition;
    }
}
