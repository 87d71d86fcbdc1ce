package app.database.dao;

import com.synevio.holyquran.model.DownloadingState;

import java.util.concurrent.Callable;

import k.l_2;

/**
 * Inserts one downloading state in a transaction; without the success mark, ending it rolls back.
 */
public class DownloadingStateInsertTask implements Callable {
    public final QuranDao database;
    public final DownloadingState state;

    @Override
    public Object call() throws Exception {
        this.database.database.c();
        try {
            this.database.downloadStateInsertAdapter.e(this.state);
            this.database.database.l();
            return l_2.a;
        } finally {
            this.database.database.g();
        }
    }

    public DownloadingStateInsertTask(QuranDao quranDao, DownloadingState downloadingState) {
        this.database = quranDao;
        this.state = downloadingState;
    }
}
