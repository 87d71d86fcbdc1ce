package app.database.dao;

import java.util.concurrent.Callable;

import g.w.m_2;
import g.y.a.f.f_2;
import k.l_2;

public class DeleteByKeyTask implements Callable {
    public final QuranDao database;
    public final String key;
    public final int position;

    @Override
    public Object call() throws Exception {
        // Binding happens before the transaction starts; a null key binds as SQL NULL, which
        // matches no row under equality.
        f_2 boundStatement = this.database.deleteStatement.a();
        String key = this.key;
        if (key == null) {
            boundStatement.o.bindNull(1);
        } else {
            boundStatement.o.bindString(1, key);
        }
        boundStatement.o.bindLong(2, (long) this.position);
        this.database.database.c();
        try {
            // Runs the bound delete; only then is the transaction marked successful.
            boundStatement.a();
            this.database.database.l();
            return l_2.a;
        } finally {
            this.database.database.g();
            m_2 statement = this.database.deleteStatement;
            // Frees the shared statement for reuse
            if (boundStatement == statement.c) {
                statement.a.set(false);
            }
        }
    }

    public DeleteByKeyTask(QuranDao quranDao, String key, int position) {
        this.database = quranDao;
        this.key = key;
        this.position = position;
    }
}
