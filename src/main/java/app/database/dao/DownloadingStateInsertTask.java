/*
 * Writes one DownloadingState through the DAO's download-state insert adapter inside a transaction
 * and returns Unit. An exception from the insert skips setTransactionSuccessful, so endTransaction
 * rolls the write back.
 */
package app.database.dao;

import kotlin.Unit;

import com.synevio.holyquran.model.DownloadingState;

import java.util.concurrent.Callable;


public class DownloadingStateInsertTask implements Callable {
    public final QuranDao dao;
    public final DownloadingState state;

    @Override
    public Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.downloadStateInsertAdapter.insert(this.state);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public DownloadingStateInsertTask(QuranDao quranDao, DownloadingState downloadingState) {
        this.dao = quranDao;
        this.state = downloadingState;
    }
}
