/*
 * Inserts one DownloadedUri through the DAO's insertion adapter inside a transaction and returns
 * Unit, the value the coroutine insert path hands back.
 */
package app.database.dao;

import kotlin.Unit;

import com.synevio.holyquran.model.DownloadedUri;

import java.util.concurrent.Callable;


public class DownloadedUriInsertTask implements Callable {
    public final DownloadedUriDaoImpl dao;
    public final DownloadedUri downloadedUri;

    @Override
    public Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.downloadedUri);
            // Skipped when the insert throws, so endTransaction rolls back and the exception
            // reaches the caller.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public DownloadedUriInsertTask(DownloadedUriDaoImpl downloadedUriDaoImpl, DownloadedUri downloadedUri) {
        this.dao = downloadedUriDaoImpl;
        this.downloadedUri = downloadedUri;
    }
}
