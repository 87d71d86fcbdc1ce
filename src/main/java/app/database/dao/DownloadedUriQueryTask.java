package app.database.dao;

import android.database.Cursor;

import com.synevio.holyquran.model.DownloadedUri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import g.u.m_2;
import g.w.j_2;
import g.w.q.b_2;

public class DownloadedUriQueryTask implements Callable {
    public final DownloadedUriDaoImpl dao;
    public final j_2 statement;

    @Override
    public List<DownloadedUri> call() throws Exception {
        Cursor cursor = b_2.b(this.dao.database, this.statement, false, null);
        try {
            int linkIndex = m_2.g(cursor, "link");
            int titleIndex = m_2.g(cursor, "title");
            int editionIdIndex = m_2.g(cursor, "editionId");
            int ayaNumberIndex = m_2.g(cursor, "ayaNumber");
            // The row count is used only to size the list up front.
            ArrayList<DownloadedUri> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new DownloadedUri(cursor.getString(linkIndex), cursor.getString(titleIndex), cursor.getString(editionIdIndex), cursor.getInt(ayaNumberIndex)));
            }
            return arrayList;
        } finally {
            // The cursor and the statement are both released even if reading fails, so neither is
            // left open.
            cursor.close();
            this.statement.x();
        }
    }

    public DownloadedUriQueryTask(DownloadedUriDaoImpl downloadedUriDaoImpl, j_2 statement) {
        this.dao = downloadedUriDaoImpl;
        this.statement = statement;
    }
}
