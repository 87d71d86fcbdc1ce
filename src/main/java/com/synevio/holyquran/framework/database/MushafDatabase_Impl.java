/*
 * Defines the SQLite schema for this app through Room and opens the database with it. There are
 * six tables: ayat, editions, surahs, bookmarks, download_states and downloaded_uris. Room calls
 * createOpenHelper, whose delegate creates the tables on a fresh file, drops them on a destructive
 * migration, and on each open checks the on-disk layout table by table against the expected
 * columns and keys. onOpen hands the open database to the parent class and starts the invalidation
 * tracker, which watches the same six tables named in createInvalidationTracker. The two DAO
 * getters each build their object once per database instance, and clearAllTables empties every
 * table in one transaction before compacting the file.
 */
package com.synevio.holyquran.framework.database;

import android.content.Context;

import app.database.dao.DownloadedUriDao;
import app.database.dao.DownloadedUriDaoImpl;
import app.database.dao.EditionDao;
import app.database.dao.QuranDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database whose schema and DAO wiring are fixed here; the parent class owns the open
 * database, callbacks and transaction calls used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MushafDatabase_Impl extends MushafDatabase {
  // Typed as EditionDao but filled with a QuranDao by quranDao(); volatile so the unlocked null
  // check in the getter sees a fully published object.
  public volatile EditionDao quranDao;

  // Same lazy, volatile pattern as quranDao, filled by downloadedUriDao().
  public volatile DownloadedUriDao downloadedUriDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to Delegate is the schema version RoomOpenHelper compares with the file's
    // stored version to decide between create, migrate or destructive rebuild.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite primary key (number_in_mushaf, edition_id), so the same verse number may
        // appear once per edition but not twice in one edition.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ayat` (`number_in_mushaf` INTEGER NOT NULL, `surah_number` INTEGER NOT NULL, `text` TEXT NOT NULL, `numberInSurah` INTEGER NOT NULL, `juz` INTEGER NOT NULL, `page` INTEGER NOT NULL, `hizbQuarter` INTEGER NOT NULL, `edition_id` TEXT NOT NULL, PRIMARY KEY(`number_in_mushaf`, `edition_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `editions` (`identifier` TEXT NOT NULL, `language` TEXT NOT NULL, `name` TEXT NOT NULL, `englishName` TEXT NOT NULL, `format` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `surahs` (`number` INTEGER NOT NULL, `name` TEXT NOT NULL, `englishName` TEXT NOT NULL, `englishNameTranslation` TEXT NOT NULL, `revelationType` TEXT NOT NULL, `numberOfAyahs` INTEGER NOT NULL, PRIMARY KEY(`number`))");
        // Keyed on both columns, so a repeated bookmark for the same edition and verse is a key
        // conflict rather than a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`bookmark_editionId` TEXT NOT NULL, `bookmark_ayaNumber` INTEGER NOT NULL, PRIMARY KEY(`bookmark_editionId`, `bookmark_ayaNumber`))");
        // stopPoint is the only nullable column in the schema, which the validation below mirrors
        // with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_states` (`identifier` TEXT NOT NULL, `isDownloadCompleted` INTEGER NOT NULL, `stopPoint` INTEGER, PRIMARY KEY(`identifier`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_uris` (`link` TEXT NOT NULL, `title` TEXT NOT NULL, `editionId` TEXT NOT NULL, `ayaNumber` INTEGER NOT NULL, PRIMARY KEY(`link`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row always uses the same id, so INSERT OR REPLACE keeps exactly one row holding the
        // hash RoomOpenHelper checks on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '524405db7cdd9055e03bf0dbfcc1ae2b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every table createAllTables makes except room_master_table, so RoomOpenHelper can
        // recreate the layout from scratch.
        _db.execSQL("DROP TABLE IF EXISTS `ayat`");
        _db.execSQL("DROP TABLE IF EXISTS `editions`");
        _db.execSQL("DROP TABLE IF EXISTS `surahs`");
        _db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
        _db.execSQL("DROP TABLE IF EXISTS `download_states`");
        _db.execSQL("DROP TABLE IF EXISTS `downloaded_uris`");
        // Callbacks are told only after all drops have run, so they see an empty schema.
        if (MushafDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MushafDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MushafDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Registered callbacks run after the tables exist, so they can seed data into them.
        if (MushafDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MushafDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MushafDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts and before callbacks run, since both may
        // issue queries through this database object.
        MushafDatabase_Impl.this.mDatabase = _db;
        MushafDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MushafDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MushafDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MushafDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Calls Room's helper that removes its full-text-search sync triggers before validation;
      // none of the six tables here is declared as a full-text table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This runs before the schema check in onValidateSchema. It can rebuild tables left half done by an
        // interrupted migration, so the check only sees a finished layout.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, not-null, primary key position (0 = not in key),
        // default and origin; here number_in_mushaf is position 1 and edition_id position 2,
        // matching PRIMARY KEY(number_in_mushaf, edition_id).
        final HashMap<String, TableInfo.Column> _columnsAyat = new HashMap<String, TableInfo.Column>(8);
        _columnsAyat.put("number_in_mushaf", new TableInfo.Column("number_in_mushaf", "INTEGER", true, 1, null, 1));
        _columnsAyat.put("surah_number", new TableInfo.Column("surah_number", "INTEGER", true, 0, null, 1));
        _columnsAyat.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsAyat.put("numberInSurah", new TableInfo.Column("numberInSurah", "INTEGER", true, 0, null, 1));
        _columnsAyat.put("juz", new TableInfo.Column("juz", "INTEGER", true, 0, null, 1));
        _columnsAyat.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
        _columnsAyat.put("hizbQuarter", new TableInfo.Column("hizbQuarter", "INTEGER", true, 0, null, 1));
        _columnsAyat.put("edition_id", new TableInfo.Column("edition_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAyat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAyat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAyat = new TableInfo("ayat", _columnsAyat, _foreignKeysAyat, _indicesAyat);
        // TableInfo.read reads the live table's columns, keys and indices; equals compares them
        // with the expectation above, and a missing table reads as empty and fails.
        final TableInfo _existingAyat = TableInfo.read(_db, "ayat");
        if (! _infoAyat.equals(_existingAyat)) {
          // Checks return at the first mismatch, so if both ayat and surahs differ, only the ayat
          // difference is reported.
          return new RoomOpenHelper.ValidationResult(false, "ayat(com.synevio.holyquran.model.Aya).\n"
                  + " Expected:\n" + _infoAyat + "\n"
                  + " Found:\n" + _existingAyat);
        }
        final HashMap<String, TableInfo.Column> _columnsEditions = new HashMap<String, TableInfo.Column>(6);
        _columnsEditions.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, 1));
        _columnsEditions.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        _columnsEditions.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsEditions.put("englishName", new TableInfo.Column("englishName", "TEXT", true, 0, null, 1));
        _columnsEditions.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        _columnsEditions.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEditions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEditions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEditions = new TableInfo("editions", _columnsEditions, _foreignKeysEditions, _indicesEditions);
        final TableInfo _existingEditions = TableInfo.read(_db, "editions");
        if (! _infoEditions.equals(_existingEditions)) {
          return new RoomOpenHelper.ValidationResult(false, "editions(com.synevio.holyquran.model.Edition).\n"
                  + " Expected:\n" + _infoEditions + "\n"
                  + " Found:\n" + _existingEditions);
        }
        final HashMap<String, TableInfo.Column> _columnsSurahs = new HashMap<String, TableInfo.Column>(6);
        _columnsSurahs.put("number", new TableInfo.Column("number", "INTEGER", true, 1, null, 1));
        _columnsSurahs.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSurahs.put("englishName", new TableInfo.Column("englishName", "TEXT", true, 0, null, 1));
        _columnsSurahs.put("englishNameTranslation", new TableInfo.Column("englishNameTranslation", "TEXT", true, 0, null, 1));
        _columnsSurahs.put("revelationType", new TableInfo.Column("revelationType", "TEXT", true, 0, null, 1));
        _columnsSurahs.put("numberOfAyahs", new TableInfo.Column("numberOfAyahs", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurahs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurahs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurahs = new TableInfo("surahs", _columnsSurahs, _foreignKeysSurahs, _indicesSurahs);
        final TableInfo _existingSurahs = TableInfo.read(_db, "surahs");
        if (! _infoSurahs.equals(_existingSurahs)) {
          return new RoomOpenHelper.ValidationResult(false, "surahs(com.synevio.holyquran.model.Surah).\n"
                  + " Expected:\n" + _infoSurahs + "\n"
                  + " Found:\n" + _existingSurahs);
        }
        final HashMap<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(2);
        // Key positions 1 and 2 follow the column order in the PRIMARY KEY clause of the bookmarks
        // CREATE statement.
        _columnsBookmarks.put("bookmark_editionId", new TableInfo.Column("bookmark_editionId", "TEXT", true, 1, null, 1));
        _columnsBookmarks.put("bookmark_ayaNumber", new TableInfo.Column("bookmark_ayaNumber", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarks = new TableInfo("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
        final TableInfo _existingBookmarks = TableInfo.read(_db, "bookmarks");
        if (! _infoBookmarks.equals(_existingBookmarks)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmarks(com.synevio.holyquran.model.Bookmark).\n"
                  + " Expected:\n" + _infoBookmarks + "\n"
                  + " Found:\n" + _existingBookmarks);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadStates = new HashMap<String, TableInfo.Column>(3);
        _columnsDownloadStates.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, 1));
        _columnsDownloadStates.put("isDownloadCompleted", new TableInfo.Column("isDownloadCompleted", "INTEGER", true, 0, null, 1));
        // notNull false matches the missing NOT NULL on stopPoint; making it true here without
        // changing the CREATE statement would fail validation on every fresh install.
        _columnsDownloadStates.put("stopPoint", new TableInfo.Column("stopPoint", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadStates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadStates = new TableInfo("download_states", _columnsDownloadStates, _foreignKeysDownloadStates, _indicesDownloadStates);
        final TableInfo _existingDownloadStates = TableInfo.read(_db, "download_states");
        if (! _infoDownloadStates.equals(_existingDownloadStates)) {
          return new RoomOpenHelper.ValidationResult(false, "download_states(com.synevio.holyquran.model.DownloadingState).\n"
                  + " Expected:\n" + _infoDownloadStates + "\n"
                  + " Found:\n" + _existingDownloadStates);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadedUris = new HashMap<String, TableInfo.Column>(4);
        _columnsDownloadedUris.put("link", new TableInfo.Column("link", "TEXT", true, 1, null, 1));
        _columnsDownloadedUris.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsDownloadedUris.put("editionId", new TableInfo.Column("editionId", "TEXT", true, 0, null, 1));
        _columnsDownloadedUris.put("ayaNumber", new TableInfo.Column("ayaNumber", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedUris = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedUris = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedUris = new TableInfo("downloaded_uris", _columnsDownloadedUris, _foreignKeysDownloadedUris, _indicesDownloadedUris);
        final TableInfo _existingDownloadedUris = TableInfo.read(_db, "downloaded_uris");
        if (! _infoDownloadedUris.equals(_existingDownloadedUris)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded_uris(com.synevio.holyquran.model.DownloadedUri).\n"
                  + " Expected:\n" + _infoDownloadedUris + "\n"
                  + " Found:\n" + _existingDownloadedUris);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "524405db7cdd9055e03bf0dbfcc1ae2b", "72d5cccc5bfab3597f7d94c9c616652a");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Checked after the delegate is built but before any file is touched, so a null context fails
    // fast with IllegalArgumentException.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The callback built above is what makes SQLite route create, upgrade and open events into the
    // delegate methods.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).noBackupDirectory(false).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped, so observers are notified only for writes to these six
    // named tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ayat","editions","surahs","bookmarks","download_states","downloaded_uris");
  }

  @Override
  public DownloadedUriDao downloadedUriDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads from each building a DAO.
    if (downloadedUriDao != null) {
      return downloadedUriDao;
    } else {
      synchronized(this) {
        if(downloadedUriDao == null) {
          downloadedUriDao = new DownloadedUriDaoImpl(this);
        }
        return downloadedUriDao;
      }
    }
  }

  @Override
  public EditionDao quranDao() {
    // Same double-checked pattern as downloadedUriDao(); every caller gets one shared QuranDao for
    // this database.
    if (quranDao != null) {
      return quranDao;
    } else {
      synchronized(this) {
        if(quranDao == null) {
          quranDao = new QuranDao(this);
        }
        return quranDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming can take long, so calling this from the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes commit together; if one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ayat`");
      _db.execSQL("DELETE FROM `editions`");
      _db.execSQL("DELETE FROM `surahs`");
      _db.execSQL("DELETE FROM `bookmarks`");
      _db.execSQL("DELETE FROM `download_states`");
      _db.execSQL("DELETE FROM `downloaded_uris`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file before VACUUM rebuilds it;
      // the returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call was made
      // within an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
