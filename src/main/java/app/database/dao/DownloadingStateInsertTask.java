package app.database.dao;

import kotlin.Unit;

import com.synevio.holyquran.model.DownloadingState;

import java.util.concurrent.Callable;


/**
 * Inserts one downloading state in a transaction; without the success mark, ending it rolls back.
 */
public class DownloadingStateInsertTask implements Callable {
    public final QuranDao database;
    public final DownloadingState state;

    @Override
    public Object call() throws Exception {
        this.database.database.beginTransaction();
        try {
            this.database.downloadStateInsertAdapter.insert(this.state);
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
        }
    }

    public DownloadingStateInsertTask(QuranDao quranDao, DownloadingState downloadingState) {
        this.database = quranDao;
        this.state = downloadingState;
    }
}
