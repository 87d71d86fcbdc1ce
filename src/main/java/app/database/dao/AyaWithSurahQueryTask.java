/*
 * Turns each row of a Room query into an AyaDetails that pairs the Aya with its Surah, Edition and
 * Translation. Inside one transaction the cursor is read twice. The first pass gathers distinct
 * keys into maps with null values, then the DAO's loadSurahs, loadEditions and loadBookmarks fill
 * those maps in place, and the second pass looks up each row's related records.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.LongSparseArray;
import androidx.collection.ArrayMap;

import android.database.Cursor;

import com.synevio.holyquran.model.Aya;
import com.synevio.holyquran.model.Edition;
import com.synevio.holyquran.model.Surah;

import app.model.AyaDetails;
import app.model.Translation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AyaWithSurahQueryTask implements Callable<List<AyaDetails>> {
    public final QuranDao dao;
    public final RoomSQLiteQuery statement;

    @Override
    public List<AyaDetails> call() throws Exception {

        AyaDetails ayaDetails;

        this.dao.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.dao.database, this.statement, true, null);
            try {
                // Each index is resolved by column name once; a missing column throws here, before
                // any row is read.
                int numberInMushafIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number_in_mushaf");
                int surahNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surah_number");
                int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int numberInSurahIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberInSurah");
                int juzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "juz");
                int pageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page");
                int hizbQuarterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hizbQuarter");
                int editionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edition_id");
                // Only the keys matter at first, and the null values are placeholders that the
                // load calls replace. Repeated surahs or editions collapse to one key, so each
                // related record is fetched once.
                LongSparseArray<Surah> surahs = new LongSparseArray<>(10);
                ArrayMap<String, Edition> editions = new ArrayMap<>();
                ArrayMap<String, Translation> translations = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    surahs.put(cursor.getLong(surahNumberIndex), null);
                    editions.put(cursor.getString(editionIdIndex), null);
                    // The key is the edition id, a slash and the mushaf number, so edition abc
                    // with number 7 gives abc/7; the second pass must build exactly the same
                    // string.
                    translations.put(cursor.getString(editionIdIndex) + "/" + cursor.getInt(numberInMushafIndex), null);
                }
                // Rewinds to before the first row; without it the second loop's first moveToNext
                // would fail and the list would be empty.
                cursor.moveToPosition(-1);
                this.dao.loadSurahs(surahs);
                this.dao.loadEditions(editions);
                this.dao.loadBookmarks(translations);

                ArrayList<AyaDetails> ayaDetailsList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The Aya is null only when all eight of its columns are null in this row.
                    Aya aya = (cursor.isNull(numberInMushafIndex) && cursor.isNull(surahNumberIndex) && cursor.isNull(textIndex) && cursor.isNull(numberInSurahIndex) && cursor.isNull(juzIndex) && cursor.isNull(pageIndex) && cursor.isNull(hizbQuarterIndex) && cursor.isNull(editionIdIndex)) ? null : new Aya(cursor.getInt(numberInMushafIndex), cursor.getInt(surahNumberIndex), cursor.getString(textIndex), cursor.getInt(numberInSurahIndex), cursor.getInt(juzIndex), cursor.getInt(pageIndex), cursor.getInt(hizbQuarterIndex), cursor.getString(editionIdIndex));
                    // A key the loads left unfilled gives null here, so an AyaDetails can hold a
                    // null Surah, Edition or Translation.
                    Surah surah = surahs.get(cursor.getLong(surahNumberIndex));
                    Edition edition = editions.get(cursor.getString(editionIdIndex));
                    Translation translation = translations.get(cursor.getString(editionIdIndex) + "/" + cursor.getInt(numberInMushafIndex));
                    ayaDetails = new AyaDetails(aya, surah, edition, translation);
                    ayaDetailsList.add(ayaDetails);
                }
                this.dao.database.setTransactionSuccessful();
                return ayaDetailsList;
            } finally {
                cursor.close();
                this.statement.release();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public AyaWithSurahQueryTask(QuranDao quranDao, RoomSQLiteQuery statement) {
        this.dao = quranDao;
        this.statement = statement;
    }
}
