/*
 * Runs a Room query and converts every row into a Surah, returning the surahs as a list in cursor
 * order. Number and ayah count are read as integers and the four name and type columns as strings.
 * No transaction is opened, and the cursor and statement are freed on every path.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.synevio.holyquran.model.Surah;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SurahListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final QuranDao dao;

    public SurahListQuery(QuranDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Each lookup throws when the result lacks the named column.
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int englishNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "englishName");
            int englishNameTranslationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "englishNameTranslation");
            int revelationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revelationType");
            int numberOfAyahsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfAyahs");
            // Sized to the row count; an empty result yields an empty list, never null.
            ArrayList surahs = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The four string arguments must stay in the order name, englishName,
                // englishNameTranslation, revelationType; swapping two still compiles.
                Surah surah = new Surah(cursor.getInt(numberIndex), cursor.getString(nameIndex), cursor.getString(englishNameIndex), cursor.getString(englishNameTranslationIndex), cursor.getString(revelationTypeIndex), cursor.getInt(numberOfAyahsIndex));
                surahs.add(surah);
            }
            return surahs;
        } finally {
            // Runs on success and on failure.
            cursor.close();
            this.statement.release();
        }
    }
}
