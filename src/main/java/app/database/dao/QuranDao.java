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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synevio.holyquran.model.Aya;
import com.synevio.holyquran.model.DownloadingState;
import com.synevio.holyquran.model.Edition;
import com.synevio.holyquran.model.Surah;

import app.model.Translation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

/**
 * Room-style DAO over the ayat, surahs, editions, download_states and bookmarks tables. The load*
 * helpers fill caller-owned maps in place and are meant to run inside the caller's transaction.
 */
public final class QuranDao implements QuranDaoInterface {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Aya> ayaInsertAdapter;
    public final EntityInsertionAdapter<Surah> surahInsertAdapter;
    public final EntityInsertionAdapter<Edition> editionInsertAdapter;
    public final EntityInsertionAdapter<DownloadingState> downloadStateInsertAdapter;
    public final EntityInsertionAdapter<Translation> bookmarkInsertAdapter;
    public final SharedSQLiteStatement deleteBookmarkStatement;

    public QuranDao(RoomDatabase database) {
        this.database = database;
        // Binding order must match the column list in createQuery: slot 1 is number_in_mushaf,
        // slot 8 is edition_id. Reordering either side silently stores values in the wrong
        // columns.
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
                // OR REPLACE means re-inserting an aya with an existing key overwrites the stored
                // row. This lets a re-download refresh text in place.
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
                // OR IGNORE keeps the first stored surah. A later insert with the same number
                // leaves the old name and counts unchanged and does not fail.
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
                // Editions also use OR IGNORE, so metadata changes for a known identifier are
                // never written by this adapter.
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
                // The boolean is stored as 1 or 0 because SQLite has no boolean type.
                stmt.bindLong(2, value.isDownloadCompleted() ? 1 : 0);
                // A null stop point is stored as NULL rather than 0, so "not started" stays
                // distinct from position zero.
                if (value.getStopPoint() == null) {
                    stmt.bindNull(3);
                } else {
                    // Only the int value is bound, so a stop point outside the int range would be
                    // truncated before it is stored.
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
                // OR ABORT makes a duplicate bookmark raise a constraint error instead of being
                // ignored or replaced. Callers must expect that exception.
                return "INSERT OR ABORT INTO `bookmarks` (`bookmark_editionId`,`bookmark_ayaNumber`) VALUES (?,?)";
            }
        };
        deleteBookmarkStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both parameters must be bound before each execution; the statement is shared and
                // reused across calls.
                return "delete from bookmarks where bookmark_editionId == ? and bookmark_ayaNumber == ?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Fills each key's value with a bookmark whose edition id equals the key. Keys with no
     * matching row keep a null value. An empty map returns at once without any query.
     */
    public final void loadBookmarks(ArrayMap<String, Translation> bookmarks) {
        Set<String> keys = bookmarks.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // keys are fetched in batches of at most 999 bound parameters
        if (bookmarks.size() > 999) {
            // Splitting keeps each IN list within SQLite's default limit of 999 host parameters.
            // For example, 2000 keys run as batches of 999, 999 and 2.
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
                    // Each batch is filled by the recursive call, and its results are copied back
                    // into the caller's map.
                    bookmarks.putAll(batch);
                    batch = new ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadBookmarks(batch);
                bookmarks.putAll(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `bookmark_editionId`,`bookmark_ayaNumber` FROM `bookmarks` WHERE `bookmark_editionId` IN (");
        int size = keys.size();
        StringUtil.appendPlaceholders(builder, size);
        // The statement is never released here. It is acquired with exactly one argument slot per
        // key.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Without a key column no row can be matched, so the map is left with null values.
            int keyIndex = g.u.m_2.f(cursor, "bookmark_editionId");
            if (keyIndex == -1) {
                return;
            }
            int editionIdIndex = g.u.m_2.f(cursor, "bookmark_editionId");
            int ayaNumberIndex = g.u.m_2.f(cursor, "bookmark_ayaNumber");
            while (cursor.moveToNext()) {
                String key = cursor.getString(keyIndex);
                // When several bookmarks share one edition, the last row read wins, so at most one
                // bookmark is kept per edition id.
                if (bookmarks.containsKey(key)) {
                    String editionId = editionIdIndex == -1 ? null : cursor.getString(editionIdIndex);
                    // A missing column falls back to 0 for numbers and null for strings, matching
                    // the handling in the other loaders.
                    int ayaNumber = ayaNumberIndex == -1 ? 0 : cursor.getInt(ayaNumberIndex);
                    bookmarks.put(key, new Translation(editionId, ayaNumber));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same batching and fill-in-place scheme as loadBookmarks, keyed by edition identifier.
     * Unmatched keys stay null.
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
                    editions.putAll(batch);
                    batch = new ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadEditions(batch);
                editions.putAll(batch);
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
                statement.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int keyIndex = g.u.m_2.f(cursor, "identifier");
            if (keyIndex == -1) {
                return;
            }
            int identifierIndex = g.u.m_2.f(cursor, "identifier");
            int languageIndex = g.u.m_2.f(cursor, "language");
            int nameIndex = g.u.m_2.f(cursor, "name");
            int englishNameIndex = g.u.m_2.f(cursor, "englishName");
            int formatIndex = g.u.m_2.f(cursor, "format");
            int typeIndex = g.u.m_2.f(cursor, "type");
            while (cursor.moveToNext()) {
                String key = cursor.getString(keyIndex);
                if (editions.containsKey(key)) {
                    String identifier = identifierIndex == -1 ? null : cursor.getString(identifierIndex);
                    String language = languageIndex == -1 ? null : cursor.getString(languageIndex);
                    String name = nameIndex == -1 ? null : cursor.getString(nameIndex);
                    String englishName = englishNameIndex == -1 ? null : cursor.getString(englishNameIndex);
                    String format = formatIndex == -1 ? null : cursor.getString(formatIndex);
                    String type = typeIndex == -1 ? null : cursor.getString(typeIndex);
                    // The identifier is unique in practice, so each key receives at most one
                    // Edition.
                    editions.put(key, new Edition(identifier, language, name, englishName, format, type));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Surah variant keyed by long surah number. The keys are bound directly by position, because
     * LongSparseArray keys cannot be null.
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
                batch.put(surahs.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadSurahs(batch);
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
        for (int i = 0; i < surahs.size(); i++) {
            statement.bindLong(argIndex, surahs.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int keyIndex = g.u.m_2.f(cursor, "number");
            if (keyIndex == -1) {
                return;
            }
            int numberIndex = g.u.m_2.f(cursor, "number");
            int nameIndex = g.u.m_2.f(cursor, "name");
            int englishNameIndex = g.u.m_2.f(cursor, "englishName");
            int englishNameTranslationIndex = g.u.m_2.f(cursor, "englishNameTranslation");
            int revelationTypeIndex = g.u.m_2.f(cursor, "revelationType");
            int numberOfAyahsIndex = g.u.m_2.f(cursor, "numberOfAyahs");
            while (cursor.moveToNext()) {
                // The key is read as a long to match the LongSparseArray keys. Reading it as an
                // int would also match here, but the lookup uses long.
                long key = cursor.getLong(keyIndex);
                if (surahs.containsKey(key)) {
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
    public Object getEditionsByFormat(String editionFormat, Continuation<? super List<Edition>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from editions where format == ?", 1);
        if (editionFormat == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, editionFormat);
        }
        return CoroutinesRoom.execute(database, false, new Callable<List<Edition>>() {
            @Override
            public List<Edition> call() throws Exception {
                Cursor cursor = DBUtil.query(database, statement, false, null);
                ArrayList<Edition> list;
                try {
                    // This column lookup is used for a required column, unlike the optional
                    // lookups in the load* helpers. The "select *" result must contain every named
                    // column.
                    int identifierIndex = g.u.m_2.g(cursor, "identifier");
                    int languageIndex = g.u.m_2.g(cursor, "language");
                    int nameIndex = g.u.m_2.g(cursor, "name");
                    int englishNameIndex = g.u.m_2.g(cursor, "englishName");
                    int formatIndex = g.u.m_2.g(cursor, "format");
                    int typeIndex = g.u.m_2.g(cursor, "type");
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
                    // The statement is released after a single use, so this coroutine call must
                    // not run twice with the same statement.
                    statement.release();
                }
                return list;
            }
        }, continuation);
    }
}
