/*
 * Implements EditionDao over a Room database. Writes go through insertion adapters built once in
 * the constructor. Reads acquire a pooled RoomSQLiteQuery, bind its arguments and hand a Callable
 * to CoroutinesRoom.execute, so the suspend methods run on Room's executors. The aya reads return
 * AyaDetails through callables such as AyaCallable, which call back into loadSurahs, loadEditions
 * and loadBookmarks. Those three loaders share one pattern: the caller passes a map whose keys are
 * wanted ids and whose values are null, and the loader replaces the values with the rows it finds,
 * querying in batches of at most 999 keys.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synevio.holyquran.model.Aya;
import com.synevio.holyquran.model.DownloadingState;
import com.synevio.holyquran.model.Edition;
import com.synevio.holyquran.model.Surah;

import app.model.AyaDetails;
import app.model.Translation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds no state beyond the database and its prepared statements, which the callables in this
 * package reach through the public fields.
 */
public final class QuranDao implements EditionDao {
    /**
     * Shared with the callables, which open their transactions and queries on it.
     */
    public final RoomDatabase database;
    /**
     * Writes every ayat column and overwrites a row it conflicts with.
     */
    public final EntityInsertionAdapter<Aya> ayaInsertAdapter;
    public final EntityInsertionAdapter<Surah> surahInsertAdapter;
    public final EntityInsertionAdapter<Edition> editionInsertAdapter;
    /**
     * Writes one download_states row per edition identifier, replacing any conflicting row.
     */
    public final EntityInsertionAdapter<DownloadingState> downloadStateInsertAdapter;
    /**
     * Writes bookmarks, whose rows are modelled by Translation as an edition id and an aya number.
     */
    public final EntityInsertionAdapter<Translation> bookmarkInsertAdapter;
    /**
     * One reusable delete with two placeholders: edition id first, then aya number.
     */
    public final SharedSQLiteStatement deleteBookmarkStatement;

    public QuranDao(RoomDatabase database) {
        this.database = database;
        // In bind, positions 1 to 8 follow the column order given in createQuery; nullable text is
        // bound as SQL NULL rather than as a string.
        ayaInsertAdapter = new EntityInsertionAdapter<Aya>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Aya value) {
                stmt.bindLong(1, value.getNumber());
                stmt.bindLong(2, value.getSurah_number());
                if (value.getText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getText());
                }
                stmt.bindLong(4, value.getNumberInSurah());
                stmt.bindLong(5, value.getJuz());
                stmt.bindLong(6, value.getPage());
                stmt.bindLong(7, value.getHizbQuarter());
                if (value.getEdition_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEdition_id());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE: inserting an aya that clashes with a stored row overwrites the
                // stored row.
                return "INSERT OR REPLACE INTO `ayat` (`number_in_mushaf`,`surah_number`,`text`,`numberInSurah`,`juz`,`page`,`hizbQuarter`,`edition_id`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        surahInsertAdapter = new EntityInsertionAdapter<Surah>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Surah value) {
                stmt.bindLong(1, value.getNumber());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getEnglishName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEnglishName());
                }
                if (value.getEnglishNameTranslation() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEnglishNameTranslation());
                }
                if (value.getRevelationType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRevelationType());
                }
                stmt.bindLong(6, value.getNumberOfAyahs());
            }

            @Override
            public String createQuery() {
                // OR IGNORE: a clashing surah keeps its stored row, and the new values are dropped
                // without an error.
                return "INSERT OR IGNORE INTO `surahs` (`number`,`name`,`englishName`,`englishNameTranslation`,`revelationType`,`numberOfAyahs`) VALUES (?,?,?,?,?,?)";
            }
        };
        editionInsertAdapter = new EntityInsertionAdapter<Edition>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Edition value) {
                if (value.getIdentifier() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIdentifier());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLanguage());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getEnglishName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEnglishName());
                }
                if (value.getFormat() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFormat());
                }
                if (value.getType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getType());
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE: an edition that is already stored is left unchanged and raises no
                // error.
                return "INSERT OR IGNORE INTO `editions` (`identifier`,`language`,`name`,`englishName`,`format`,`type`) VALUES (?,?,?,?,?,?)";
            }
        };
        downloadStateInsertAdapter = new EntityInsertionAdapter<DownloadingState>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadingState value) {
                if (value.getIdentifier() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIdentifier());
                }
                // The boolean is stored as 1 or 0; getDownloadedEditions filters on
                // isDownloadCompleted = 1.
                stmt.bindLong(2, value.isDownloadCompleted() ? 1 : 0);
                // A null stop point stays NULL in the table rather than becoming 0.
                if (value.getStopPoint() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getStopPoint().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `download_states` (`identifier`,`isDownloadCompleted`,`stopPoint`) VALUES (?,?,?)";
            }
        };
        bookmarkInsertAdapter = new EntityInsertionAdapter<Translation>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Translation value) {
                if (value.getEditionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEditionId());
                }
                stmt.bindLong(2, value.getAyaNumber());
            }

            @Override
            public String createQuery() {
                // OR ABORT: a bookmark that breaks a table constraint fails the statement with an
                // exception instead of being skipped.
                return "INSERT OR ABORT INTO `bookmarks` (`bookmark_editionId`,`bookmark_ayaNumber`) VALUES (?,?)";
            }
        };
        deleteBookmarkStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SQLite treats == the same as =; both placeholders must be bound on each use.
                return "delete from bookmarks where bookmark_editionId == ? and bookmark_ayaNumber == ?";
            }
        };
    }

    /**
     * Fills each key ("editionId/ayaNumber") with the bookmark of that edition and aya. Keys with no
     * matching row keep a null value. An empty map returns at once without any query.
     */
    public final void loadBookmarks(ArrayMap<String, Translation> bookmarks) {
        Set<String> keys = bookmarks.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // keys are fetched in batches of at most 999 bound parameters
        if (bookmarks.size() > 999) {
            // Example: 2500 keys run as batches of 999, 999 and 502, each a recursive call that
            // takes the single-query path below.
            ArrayMap<String, Translation> batch = new ArrayMap<>(999);
            int limit = bookmarks.size();
            int index = 0;
            int batchSize = 0;
            while (index < limit) {
                batch.put(bookmarks.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadBookmarks(batch);
                    // Every batch key already exists in the map, so putAll only swaps values; the
                    // size and key positions stay fixed, and keyAt(index) keeps walking the same
                    // keys.
                    bookmarks.putAll((Map<String, Translation>) batch);
                    batch = new ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadBookmarks(batch);
                bookmarks.putAll((Map<String, Translation>) batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `bookmark_editionId`,`bookmark_ayaNumber` FROM `bookmarks` WHERE `bookmark_editionId` IN (");
        int size = keys.size();
        // Adds one placeholder per key, comma-separated, inside the IN list.
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                // Only the edition part before the last '/' is bound, e.g. "abc/7" binds "abc".
                // The same edition id may therefore appear several times in the IN list, and the
                // query returns every bookmark of those editions; the key check below keeps only
                // the wanted ayas.
                statement.bindString(argIndex, key.substring(0, key.lastIndexOf('/')));
            }
            argIndex++;
        }
        // Opens no transaction of its own; the aya callables that call this already hold one.
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "bookmark_editionId");
            // Without that column nothing is filled; the finally still closes the cursor.
            if (keyIndex == -1) {
                return;
            }
            int editionIdIndex = CursorUtil.getColumnIndex(cursor, "bookmark_editionId");
            int ayaNumberIndex = CursorUtil.getColumnIndex(cursor, "bookmark_ayaNumber");
            while (cursor.moveToNext()) {
                // Rebuilds the "editionId/ayaNumber" key in the same form the callables used when
                // they collected keys.
                String key = cursor.getString(keyIndex) + "/" + cursor.getInt(ayaNumberIndex);
                // Several bookmarks of one edition each fill the key of their own aya.
                if (bookmarks.containsKey(key)) {
                    // A missing column falls back to null for the edition id and 0 for the aya
                    // number.
                    String editionId = editionIdIndex == -1 ? null : cursor.getString(editionIdIndex);
                    int ayaNumber = ayaNumberIndex == -1 ? 0 : cursor.getInt(ayaNumberIndex);
                    bookmarks.put(key, new Translation(editionId, ayaNumber));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills each edition id key with its editions row. Ids with no row keep a null value, and an
     * empty map returns without running a query.
     */
    public final void loadEditions(ArrayMap<String, Edition> editions) {
        Set<String> keys = editions.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // keys are fetched in batches of at most 999 bound parameters
        if (editions.size() > 999) {
            ArrayMap<String, Edition> batch = new ArrayMap<>(999);
            int limit = editions.size();
            int index = 0;
            int batchSize = 0;
            while (index < limit) {
                batch.put(editions.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadEditions(batch);
                    editions.putAll((Map<String, Edition>) batch);
                    batch = new ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadEditions(batch);
                editions.putAll((Map<String, Edition>) batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `identifier`,`language`,`name`,`englishName`,`format`,`type` FROM `editions` WHERE `identifier` IN (");
        int size = keys.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                // Ids are bound whole; map keys are unique, so each id is bound once.
                statement.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "identifier");
            if (keyIndex == -1) {
                return;
            }
            int identifierIndex = CursorUtil.getColumnIndex(cursor, "identifier");
            int languageIndex = CursorUtil.getColumnIndex(cursor, "language");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int englishNameIndex = CursorUtil.getColumnIndex(cursor, "englishName");
            int formatIndex = CursorUtil.getColumnIndex(cursor, "format");
            int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
            while (cursor.moveToNext()) {
                // The identifier column serves both as the lookup key and as the Edition's first
                // field.
                String key = cursor.getString(keyIndex);
                if (editions.containsKey(key)) {
                    String identifier = identifierIndex == -1 ? null : cursor.getString(identifierIndex);
                    String language = languageIndex == -1 ? null : cursor.getString(languageIndex);
                    String name = nameIndex == -1 ? null : cursor.getString(nameIndex);
                    String englishName = englishNameIndex == -1 ? null : cursor.getString(englishNameIndex);
                    String format = formatIndex == -1 ? null : cursor.getString(formatIndex);
                    String type = typeIndex == -1 ? null : cursor.getString(typeIndex);
                    // Replaces the null placeholder with a fully built Edition; missing optional
                    // columns become null.
                    editions.put(key, new Edition(identifier, language, name, englishName, format, type));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills each surah-number key of the LongSparseArray with its surahs row. Numbers with no row
     * stay null, and an empty array returns at once.
     */
    public final void loadSurahs(LongSparseArray<Surah> surahs) {
        if (surahs.isEmpty()) {
            return;
        }
        // keys are fetched in batches of at most 999 bound parameters
        if (surahs.size() > 999) {
            LongSparseArray<Surah> batch = new LongSparseArray<>(999);
            int limit = surahs.size();
            int index = 0;
            int batchSize = 0;
            while (index < limit) {
                // LongSparseArray keeps its keys sorted, so each batch covers a run of consecutive
                // stored surah numbers.
                batch.put(surahs.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadSurahs(batch);
                    // Each batch key is already present, so putAll replaces values without moving
                    // keys, and the index loop stays valid.
                    surahs.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadSurahs(batch);
                surahs.putAll(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `number`,`name`,`englishName`,`englishNameTranslation`,`revelationType`,`numberOfAyahs` FROM `surahs` WHERE `number` IN (");
        int size = surahs.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        // Surah numbers are primitive longs, so every key is bound with bindLong, and no null
        // branch is needed.
        for (int i = 0; i < surahs.size(); i++) {
            statement.bindLong(argIndex, surahs.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "number");
            if (keyIndex == -1) {
                return;
            }
            int numberIndex = CursorUtil.getColumnIndex(cursor, "number");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int englishNameIndex = CursorUtil.getColumnIndex(cursor, "englishName");
            int englishNameTranslationIndex = CursorUtil.getColumnIndex(cursor, "englishNameTranslation");
            int revelationTypeIndex = CursorUtil.getColumnIndex(cursor, "revelationType");
            int numberOfAyahsIndex = CursorUtil.getColumnIndex(cursor, "numberOfAyahs");
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                if (surahs.containsKey(key)) {
                    // Missing optional columns default to 0 for numbers and null for text.
                    int number = numberIndex == -1 ? 0 : cursor.getInt(numberIndex);
                    String name = nameIndex == -1 ? null : cursor.getString(nameIndex);
                    String englishName = englishNameIndex == -1 ? null : cursor.getString(englishNameIndex);
                    String englishNameTranslation = englishNameTranslationIndex == -1 ? null : cursor.getString(englishNameTranslationIndex);
                    String revelationType = revelationTypeIndex == -1 ? null : cursor.getString(revelationTypeIndex);
                    int numberOfAyahs = numberOfAyahsIndex == -1 ? 0 : cursor.getInt(numberOfAyahsIndex);
                    surahs.put(key, new Surah(number, name, englishName, englishNameTranslation, revelationType, numberOfAyahs));
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public Object insert(Aya aya, Continuation<? super Unit> continuation) {
        // The true flag asks CoroutinesRoom to run the insert callable inside a transaction.
        return CoroutinesRoom.execute(database, true, new AyaInsertCallable(this, aya), continuation);
    }

    @Override
    public Object insert(Surah surah, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new SurahInsertCallable(this, surah), continuation);
    }

    @Override
    public Object insert(Edition edition, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new EditionInsertTask(this, edition), continuation);
    }

    @Override
    public Object insert(DownloadingState downloadingState, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DownloadingStateInsertTask(this, downloadingState), continuation);
    }

    @Override
    public Object insertEditions(List<Edition> editions, Continuation<? super Unit> continuation) {
        // The whole list goes to a single callable and a single execute call.
        return CoroutinesRoom.execute(database, true, new EditionListInsertTask(this, editions), continuation);
    }

    @Override
    public Object insertBookmark(Translation bookmark, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new TranslationInsertTask(this, bookmark), continuation);
    }

    @Override
    public Object deleteBookmark(String editionId, int ayaNumber, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DeleteByKeyTask(this, editionId, ayaNumber), continuation);
    }

    @Override
    public Object selectAyasByIdentifier(String identifier, Continuation<? super List<AyaDetails>> continuation) {
        // Ordering by number_in_mushaf yields one edition's ayas in mushaf order, and
        // AyaListCallable keeps that order in the list.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ayat WHERE edition_id = ? ORDER BY number_in_mushaf", 1);
        statement.bindString(1, identifier);
        return CoroutinesRoom.execute(database, true, new AyaListCallable(this, statement), continuation);
    }

    @Override
    public Object selectQuranAt(String identifier, int numberInMushaf, Continuation<? super AyaDetails> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ayat WHERE edition_id = ? AND number_in_mushaf = ?", 2);
        statement.bindString(1, identifier);
        statement.bindLong(2, numberInMushaf);
        // AyaCallable reads only the first row, so the result is one AyaDetails, or null when no
        // aya has this edition and number.
        return CoroutinesRoom.execute(database, true, new AyaCallable(this, statement), continuation);
    }

    @Override
    public Object selectAyasBySurah(String identifier, int surahNumber, Continuation<? super List<AyaDetails>> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ayat WHERE edition_id = ? AND surah_number = ? ORDER BY number_in_mushaf", 2);
        statement.bindString(1, identifier);
        statement.bindLong(2, surahNumber);
        return CoroutinesRoom.execute(database, true, new AyaListQueryCallable(this, statement), continuation);
    }

    @Override
    public Object selectAyasByPage(String identifier, int page, Continuation<? super List<AyaDetails>> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ayat WHERE edition_id = ? AND page = ? ORDER BY number_in_mushaf", 2);
        statement.bindString(1, identifier);
        statement.bindLong(2, page);
        return CoroutinesRoom.execute(database, true, new AyaDetailsLoadQuery(this, statement), continuation);
    }

    @Override
    public Object selectAyasByRange(String identifier, int start, int end, Continuation<? super List<AyaDetails>> continuation) {
        // BETWEEN includes both ends: start 1 and end 7 return ayas 1 through 7 where they exist,
        // and a start above the end returns nothing.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ayat WHERE edition_id = ? AND number_in_mushaf BETWEEN ? AND ? ORDER BY number_in_mushaf", 3);
        statement.bindString(1, identifier);
        statement.bindLong(2, start);
        statement.bindLong(3, end);
        return CoroutinesRoom.execute(database, true, new AyaDetailsQuery(this, statement), continuation);
    }

    @Override
    public Object searchQuran(String identifier, String pattern, Continuation<? super List<AyaDetails>> continuation) {
        // The pattern is bound as given, so any LIKE wildcards come from the caller: "%light%"
        // matches text containing it, while a bare word matches only text equal to it.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ayat WHERE edition_id = ? AND text LIKE ? ORDER BY number_in_mushaf", 2);
        statement.bindString(1, identifier);
        statement.bindString(2, pattern);
        return CoroutinesRoom.execute(database, true, new AyaWithSurahDetailTask(this, statement), continuation);
    }

    @Override
    public Object searchTranslation(String language, String pattern, Continuation<? super List<AyaDetails>> continuation) {
        // The inner join keeps only ayas whose edition is a translation in the given language;
        // rows are grouped by edition, then by mushaf order.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT ayat.* FROM ayat INNER JOIN editions ON edition_id = identifier WHERE language = ? AND type = 'translation' AND text LIKE ? ORDER BY edition_id, number_in_mushaf", 2);
        statement.bindString(1, language);
        statement.bindString(2, pattern);
        return CoroutinesRoom.execute(database, true, new AyaWithSurahListTask(this, statement), continuation);
    }

    @Override
    public Object selectAllByBookmarkStatus(Continuation<? super List<AyaDetails>> continuation) {
        // Joining on both the edition id and the aya number returns only bookmarked ayas; this
        // query binds no arguments.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT ayat.* FROM ayat INNER JOIN bookmarks ON bookmark_editionId = edition_id AND bookmark_ayaNumber = number_in_mushaf ORDER BY edition_id, number_in_mushaf", 0);
        return CoroutinesRoom.execute(database, true, new AyaWithSurahQueryTask(this, statement), continuation);
    }

    @Override
    public Object selectDownloadingState(String identifier, Continuation<? super DownloadingState> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM download_states WHERE identifier = ?", 1);
        statement.bindString(1, identifier);
        // False: this read runs without a surrounding transaction.
        return CoroutinesRoom.execute(database, false, new DownloadingStateQuery(this, statement), continuation);
    }

    @Override
    public Object getDownloadedEditions(String editionFormat, Continuation<? super List<Edition>> continuation) {
        // Requires a download_states row with isDownloadCompleted = 1, which the adapter writes
        // for true, and an edition of type translation or tafsir.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT editions.* FROM editions INNER JOIN download_states ON editions.identifier = download_states.identifier WHERE isDownloadCompleted = 1 AND format = ? AND type IN ('translation', 'tafsir')", 1);
        statement.bindString(1, editionFormat);
        return CoroutinesRoom.execute(database, false, new EditionListQuery(this, statement), continuation);
    }

    @Override
    public Object getSurahs(Continuation<? super List<Surah>> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM surahs ORDER BY number", 0);
        return CoroutinesRoom.execute(database, false, new SurahListQuery(this, statement), continuation);
    }

    @Override
    public Object getEditionsByFormat(String editionFormat, Continuation<? super List<Edition>> continuation) {
        // A null format binds NULL, and since a comparison with NULL is never true, the list then
        // comes back empty.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from editions where format == ?", 1);
        if (editionFormat == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, editionFormat);
        }
        // This inline callable opens no transaction, and getColumnIndexOrThrow makes a missing
        // column throw instead of defaulting.
        return CoroutinesRoom.execute(database, false, new Callable<List<Edition>>() {
            @Override
            public List<Edition> call() throws Exception {
                Cursor cursor = DBUtil.query(database, statement, false, null);
                ArrayList<Edition> list;
                try {
                    int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int englishNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "englishName");
                    int formatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "format");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String identifier = cursor.getString(identifierIndex);
                        String language = cursor.getString(languageIndex);
                        String name = cursor.getString(nameIndex);
                        String englishName = cursor.getString(englishNameIndex);
                        String format = cursor.getString(formatIndex);
                        String type = cursor.getString(typeIndex);
                        list.add(new Edition(identifier, language, name, englishName, format, type));
                    }
                } finally {
                    cursor.close();
                    // Shares the finally with the cursor, so a failed read still returns the
                    // statement to the pool.
                    statement.release();
                }
                // An empty cursor yields an empty list, not null.
                return list;
            }
        }, continuation);
    }
}
