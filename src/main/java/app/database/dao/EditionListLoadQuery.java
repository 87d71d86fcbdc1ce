/*
 * Runs a Room query and converts every row into an Edition built from six text columns, returning
 * the editions as a list in cursor order. The read opens no transaction, and the cursor and
 * statement are freed whether or not it succeeds.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.synevio.holyquran.model.Edition;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class EditionListLoadQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final QuranDao dao;

    public EditionListLoadQuery(QuranDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Each lookup throws when the result lacks the named column, so a renamed column fails
            // here rather than shifting values.
            int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int englishNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "englishName");
            int formatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            // Sized to the row count; an empty result returns an empty list, not null.
            ArrayList editions = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The argument order must stay identifier, language, name, englishName, format,
                // type, since every value is a string and a swap would not fail to compile.
                Edition edition = new Edition(cursor.getString(identifierIndex), cursor.getString(languageIndex), cursor.getString(nameIndex), cursor.getString(englishNameIndex), cursor.getString(formatIndex), cursor.getString(typeIndex));
                editions.add(edition);
            }
            return editions;
        } finally {
            // Runs on success and on failure.
            cursor.close();
            this.statement.release();
        }
    }
}
