package app.database.dao;

import java.util.List;
import java.util.concurrent.Callable;

import g.y.a.f.f_2;
import k.l_2;

/**
 * Inserts the whole list in one transaction, so a failing item leaves none of the items stored.
 */
public class DownloadedUriListInsertTask implements Callable {
    public final QuranDao database;
    public final List uris;

    @Override
    public Object call() throws Exception {
        this.database.database.c();
        try {
            // The list goes through the edition insert adapter, so each item must be of the type
            // that adapter binds.
            g.w.d adapter = this.database.editionInsertAdapter;
            // Every item is bound to and inserted through the adapter's shared statement
            f_2 statement = adapter.a();
            try {
                for (Object item : this.uris) {
                    adapter.d(statement, item);
                    statement.p.executeInsert();
                }
            } finally {
                // Hands the statement back even if an insert throws.
                adapter.c(statement);
            }
            this.database.database.l();
            return l_2.a;
        } finally {
            this.database.database.g();
        }
    }

    public DownloadedUriListInsertTask(QuranDao quranDao, List list) {
        this.database = quranDao;
        this.uris = list;
    }
}
