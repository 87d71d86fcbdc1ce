/*
 * Runs a Room query and maps at most its first row to a DownloadingState, returning null when the
 * query yields no rows. No transaction is opened.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.synevio.holyquran.model.DownloadingState;

import java.util.concurrent.Callable;

public class DownloadingStateQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final QuranDao dao;

    public DownloadingStateQuery(QuranDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Each lookup throws if the result lacks the named column.
            int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int isDownloadCompletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloadCompleted");
            int stopPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopPoint");
            DownloadingState downloadingState = null;
            // Rows after the first are ignored.
            if (cursor.moveToFirst()) {
                // isDownloadCompleted is stored as an integer: 0 becomes false and any other
                // value, such as 1, becomes true. A NULL stopPoint becomes a null Integer rather
                // than 0.
                downloadingState = new DownloadingState(cursor.getString(identifierIndex), cursor.getInt(isDownloadCompletedIndex) != 0, cursor.isNull(stopPointIndex) ? null : Integer.valueOf(cursor.getInt(stopPointIndex)));
            }
            return downloadingState;
        } finally {
            // Cursor and statement are freed even when a column lookup or read throws.
            cursor.close();
            this.statement.release();
        }
    }
}
