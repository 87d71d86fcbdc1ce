/*
 * Runs a Room query for aya rows and turns each row into an AyaDetails that pairs the aya with its
 * surah, edition and translation. The cursor is walked twice inside one database transaction. The
 * first pass gathers the distinct related keys into maps, and the DAO's three load methods are
 * then called with those maps. The second pass reads each row's related objects back out of the
 * maps by the same keys. The result holds one entry per cursor row, in cursor order.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.LongSparseArray;
import androidx.collection.ArrayMap;

import android.database.Cursor;

import app.model.AyaDetails;
import app.model.Translation;
import com.synevio.holyquran.model.Aya;
import com.synevio.holyquran.model.Edition;
import com.synevio.holyquran.model.Surah;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class AyaDetailsLoadQuery implements Callable {
    /**
     * Prepared query to run; it is released after the cursor closes, whether call succeeds or
     * throws.
     */
    public final RoomSQLiteQuery statement;
    public final QuranDao dao;

    public AyaDetailsLoadQuery(QuranDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        // The transaction spans the main query, the related loads and both passes, so all of them
        // run in one transaction.
        this.dao.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.dao.database, this.statement, true, null);
            try {
                // Each lookup throws if the result lacks that column name, so a changed SELECT
                // fails here instead of reading the wrong column.
                int numberInMushafIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number_in_mushaf");
                int surahNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surah_number");
                int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int numberInSurahIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberInSurah");
                int juzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "juz");
                int pageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page");
                int hizbQuarterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hizbQuarter");
                int editionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edition_id");
                LongSparseArray<Surah> surahs = new LongSparseArray<>(10);
                ArrayMap<String, Edition> editions = new ArrayMap<>();
                ArrayMap<String, Translation> translations = new ArrayMap<>();
                // First pass: collect the keys of the related rows so they can be fetched at once
                while (cursor.moveToNext()) {
                    // Values are null placeholders. Putting an existing key again only overwrites
                    // it, so each surah number, edition id or translation key is kept once even
                    // when many rows share it.
                    surahs.put(cursor.getLong(surahNumberIndex), null);
                    editions.put(cursor.getString(editionIdIndex), null);
                    // The translation key is the edition id, a slash, then the mushaf number:
                    // edition E and aya 7 give "E/7". The second pass must build the identical
                    // string or its lookup misses.
                    translations.put(cursor.getString(editionIdIndex) + "/" + cursor.getInt(numberInMushafIndex), null);
                }
                // Rewinds to before the first row; without it the second loop's first moveToNext
                // would return false and the list would be empty.
                cursor.moveToPosition(-1);
                // These calls receive the key-only maps, and the second pass reads whatever values
                // the maps hold afterwards; a key still mapped to null yields a null related
                // object.
                this.dao.loadSurahs(surahs);
                this.dao.loadEditions(editions);
                this.dao.loadBookmarks(translations);
                ArrayList ayaDetailsList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    Aya aya = null;
                    Surah surah = surahs.get(cursor.getLong(surahNumberIndex));
                    Edition edition = editions.get(cursor.getString(editionIdIndex));
                    Translation translation = translations.get(cursor.getString(editionIdIndex) + "/" + cursor.getInt(numberInMushafIndex));
                    // An Aya is built when at least one of its eight columns is non-null. Only an
                    // all-null row leaves aya null, and that row's AyaDetails is still added.
                    if (!cursor.isNull(numberInMushafIndex) || !cursor.isNull(surahNumberIndex) || !cursor.isNull(textIndex) || !cursor.isNull(numberInSurahIndex) || !cursor.isNull(juzIndex) || !cursor.isNull(pageIndex) || !cursor.isNull(hizbQuarterIndex) || !cursor.isNull(editionIdIndex)) {
                        aya = new Aya(cursor.getInt(numberInMushafIndex), cursor.getInt(surahNumberIndex), cursor.getString(textIndex), cursor.getInt(numberInSurahIndex), cursor.getInt(juzIndex), cursor.getInt(pageIndex), cursor.getInt(hizbQuarterIndex), cursor.getString(editionIdIndex));
                    }
                    ayaDetailsList.add(new AyaDetails(aya, surah, edition, translation));
                }
                // Marked successful only after every row is converted; an exception skips this, so
                // endTransaction rolls back.
                this.dao.database.setTransactionSuccessful();
                return ayaDetailsList;
            } finally {
                // The cursor and statement are freed before endTransaction, on success or failure.
                cursor.close();
                this.statement.release();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
