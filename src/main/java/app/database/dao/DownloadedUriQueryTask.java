/*
 * Reads the rows of a prepared Room query into a list of DownloadedUri objects, one per row in
 * cursor order. It opens no transaction and releases the query once reading ends.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.synevio.holyquran.model.DownloadedUri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public class DownloadedUriQueryTask implements Callable {
    public final DownloadedUriDaoImpl dao;
    public final RoomSQLiteQuery statement;

    @Override
    public List<DownloadedUri> call() throws Exception {
        // False asks DBUtil for the cursor as it comes, since the rows are read in one forward
        // pass.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int editionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editionId");
            int ayaNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ayaNumber");
            // The capacity is set to the row count; an empty result gives an empty list, never
            // null.
            ArrayList<DownloadedUri> downloadedUris = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                downloadedUris.add(new DownloadedUri(cursor.getString(linkIndex), cursor.getString(titleIndex), cursor.getString(editionIdIndex), cursor.getInt(ayaNumberIndex)));
            }
            return downloadedUris;
        } finally {
            // Runs even when a column is missing or a row fails to read.
            cursor.close();
            this.statement.release();
        }
    }

    public DownloadedUriQueryTask(DownloadedUriDaoImpl downloadedUriDaoImpl, RoomSQLiteQuery statement) {
        this.dao = downloadedUriDaoImpl;
        this.statement = statement;
    }
}
