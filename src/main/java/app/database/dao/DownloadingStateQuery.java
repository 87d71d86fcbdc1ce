package app.database.dao;

import android.database.Cursor;

import com.synevio.holyquran.model.DownloadingState;

import java.util.concurrent.Callable;

/**
 * Returns the first matching DownloadingState, or null when the query finds no row; any further
 * rows are ignored.
 */
public class DownloadingStateQuery implements Callable {
    public final g.w.j_2 statement;
    public final QuranDatabase_Impl dao;

    public DownloadingStateQuery(QuranDatabase_Impl quranDatabase_Impl, g.w.j_2 statement) {
        this.dao = quranDatabase_Impl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        Cursor cursor = g.w.q.b_2.b(this.dao.__db, this.statement, false, null);
        try {
            int identifierIndex = g.u.m_2.g(cursor, "identifier");
            int isDownloadCompletedIndex = g.u.m_2.g(cursor, "isDownloadCompleted");
            int stopPointIndex = g.u.m_2.g(cursor, "stopPoint");
            DownloadingState downloadingState = null;
            if (cursor.moveToFirst()) {
                // A stored 0 means not completed and any other value means completed; a NULL
                // stopPoint stays null instead of becoming 0.
                DownloadingState firstState = new DownloadingState(cursor.getString(identifierIndex), cursor.getInt(isDownloadCompletedIndex) != 0, cursor.isNull(stopPointIndex) ? null : Integer.valueOf(cursor.getInt(stopPointIndex)));
                downloadingState = firstState;
            }
            return downloadingState;
        } finally {
            cursor.close();
            this.statement.x();
        }
    }
}
