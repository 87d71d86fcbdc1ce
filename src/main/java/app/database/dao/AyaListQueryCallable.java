/*
 * Builds the list of AyaDetails for a bound aya query, which selectAyasBySurah passes in for one
 * edition and surah. Rows are read once to gather surah numbers, edition ids and
 * "editionId/number" bookmark keys, then the dao loads each kind in bulk into those maps. A second
 * walk turns every row into an AyaDetails joined from the filled maps, keeping cursor order. The
 * reads share one transaction, and finally blocks always close the cursor, release the statement
 * and end the transaction.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.synevio.holyquran.model.Aya;
import com.synevio.holyquran.model.Edition;
import com.synevio.holyquran.model.Surah;

import app.model.AyaDetails;
import app.model.Translation;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class AyaListQueryCallable implements Callable {

    /**
     * Source of the database and of the bulk loaders called between the two cursor passes.
     */
    public final QuranDao dao;

    public final RoomSQLiteQuery statement;


    public AyaListQueryCallable(QuranDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() throws Exception {
        // Paired with endTransaction in the outer finally, which commits only after
        // setTransactionSuccessful and rolls back otherwise.
        dao.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.dao.database, this.statement, true, null);
            try {
                // A missing column makes getColumnIndexOrThrow throw before any row is read.
                int indexNumberInMushaf = CursorUtil.getColumnIndexOrThrow(cursor, "number_in_mushaf");
                int indexSurahNumber = CursorUtil.getColumnIndexOrThrow(cursor, "surah_number");
                int indexText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int indexNumberInSurah = CursorUtil.getColumnIndexOrThrow(cursor, "numberInSurah");
                int indexJuz = CursorUtil.getColumnIndexOrThrow(cursor, "juz");
                int indexPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
                int indexHizbQuarter = CursorUtil.getColumnIndexOrThrow(cursor, "hizbQuarter");
                int indexEditionId = CursorUtil.getColumnIndexOrThrow(cursor, "edition_id");
                // Keys are stored with null values as placeholders; duplicates from repeated
                // surahs or editions are stored once.
                LongSparseArray<Surah> surahs = new LongSparseArray<>(10);
                ArrayMap<String, Edition> editions = new ArrayMap<>();
                ArrayMap<String, Translation> translations = new ArrayMap<>();
                // collect the related keys first, then load surahs, editions and bookmarks in bulk
                while (cursor.moveToNext()) {
                    surahs.put(cursor.getLong(indexSurahNumber), null);
                    editions.put(cursor.getString(indexEditionId), null);
                    // The bookmark lookup uses edition_id and the aya number as its key, so each
                    // bookmark belongs to one aya.
                    translations.put(cursor.getString(indexEditionId) + "/" + cursor.getInt(indexNumberInMushaf), null);
                }
                // Puts the cursor before the first row so the result loop below revisits every
                // row; skipping it would leave the result empty.
                cursor.moveToPosition(-1);
                dao.loadSurahs(surahs);
                dao.loadEditions(editions);
                // Runs last of the three loads, each filling its own map; their order among
                // themselves does not matter, but all must finish before the result loop.
                dao.loadBookmarks(translations);
                {
                    // Capacity equals the row count; zero rows yield an empty list.
                    final ArrayList<AyaDetails> _result = new ArrayList<AyaDetails>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Aya _item;
                        // A row gets a null Aya only when all eight columns are null.
                        if (!(cursor.isNull(indexNumberInMushaf) && cursor.isNull(indexSurahNumber) && cursor.isNull(indexText) && cursor.isNull(indexNumberInSurah) && cursor.isNull(indexJuz) && cursor.isNull(indexPage) && cursor.isNull(indexHizbQuarter) && cursor.isNull(indexEditionId))) {
                            final int _tmpNumber;
                            _tmpNumber = cursor.getInt(indexNumberInMushaf);
                            final int _tmpSurah_number;
                            _tmpSurah_number = cursor.getInt(indexSurahNumber);
                            final String _tmpText;
                            _tmpText = cursor.getString(indexText);
                            final int _tmpNumberInSurah;
                            _tmpNumberInSurah = cursor.getInt(indexNumberInSurah);
                            final int _tmpJuz;
                            _tmpJuz = cursor.getInt(indexJuz);
                            final int _tmpPage;
                            _tmpPage = cursor.getInt(indexPage);
                            final int _tmpHizbQuarter;
                            _tmpHizbQuarter = cursor.getInt(indexHizbQuarter);
                            final String _tmpEdition_id;
                            _tmpEdition_id = cursor.getString(indexEditionId);
                            _item = new Aya(_tmpNumber, _tmpSurah_number, _tmpText, _tmpNumberInSurah, _tmpJuz, _tmpPage, _tmpHizbQuarter, _tmpEdition_id);
                        } else {
                            _item = null;
                        }
                        final Surah _tmpSurah;
                        final long _tmpKey = cursor.getLong(indexSurahNumber);
                        // Null when no surah with this number was stored.
                        _tmpSurah = surahs.get(_tmpKey);
                        final Edition _tmpEdition;
                        final String _tmpKey_1 = cursor.getString(indexEditionId);
                        // Null when no editions row has this identifier.
                        _tmpEdition = editions.get(_tmpKey_1);
                        final Translation _tmpTranslation;
                        final String _tmpKey_2 = cursor.getString(indexEditionId) + "/" + cursor.getInt(indexNumberInMushaf);
                        // The key repeats the first pass's form, e.g. "abc/12"; a null value means
                        // the aya is not bookmarked.
                        _tmpTranslation = translations.get(_tmpKey_2);
                        final AyaDetails _item_1;
                        _item_1 = new AyaDetails(_item, _tmpSurah, _tmpEdition, _tmpTranslation);
                        _result.add(_item_1);
                    }
                    // Reached only when every row was built, so the transaction commits.
                    dao.database.setTransactionSuccessful();
                    return _result;
                }
            } finally {
                cursor.close();
                // Runs after the cursor is closed, on success or failure, returning the pooled
                // statement.
                statement.release();
            }
        } finally {
            dao.database.endTransaction();
        }
    }
}
