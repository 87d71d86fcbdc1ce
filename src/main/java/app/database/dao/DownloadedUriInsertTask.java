package app.database.dao;

import com.synevio.holyquran.model.DownloadedUri;

import java.util.concurrent.Callable;

import k.l_2;

/**
 * Inserts a single row inside its own transaction.
 */
public class DownloadedUriInsertTask implements Callable {
    public final DownloadedUriDaoImpl dao;
    public final DownloadedUri downloadedUri;

    @Override
    public Object call() throws Exception {
        this.dao.database.c();
        try {
            this.dao.insertionAdapter.e(this.downloadedUri);
            // Marks the transaction successful; if insert throws, this is skipped and ending it in
            // finally rolls it back.
            this.dao.database.l();
            return l_2.a;
        } finally {
            this.dao.database.g();
        }
    }

    public DownloadedUriInsertTask(DownloadedUriDaoImpl downloadedUriDaoImpl, DownloadedUri downloadedUri) {
        this.dao = downloadedUriDaoImpl;
        this.downloadedUri = downloadedUri;
    }
}
