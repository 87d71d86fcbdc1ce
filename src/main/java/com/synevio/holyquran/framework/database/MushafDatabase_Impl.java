package com.synevio.holyquran.framework.database;

import android.content.Context;

import app.database.dao.DownloadedUriDao;
import app.database.dao.DownloadedUriDaoImpl;
import app.database.dao.EditionDao;
import app.database.dao.QuranDao;

import g.w.g_2;
import g.w.i_2;
import g.w.q.d;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Database schema for the six tables. It creates them on first open, drops them all when it falls
 * back to rebuilding, and on every open checks that the stored schema still matches what the
 * entity classes expect.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MushafDatabase_Impl extends MushafDatabase {
  public volatile EditionDao ayaDao;

  public volatile DownloadedUriDao bookmarkDao;

  @Override
  public g.y.a.c f(g.w.c configuration) {
    // The 3 handed to the callback is the schema version. It must change together with the
    // identity hash whenever any CREATE statement below changes, or existing installs fail the
    // schema check.
    final i_2 _openCallback = new i_2(configuration, new i_2.a(3) {
      @Override
      public void a(g.y.a.b_2 _db) {
        ((g.y.a.f.a) _db).p.execSQL("CREATE TABLE IF NOT EXISTS `ayat` (`number_in_mushaf` INTEGER NOT NULL, `surah_number` INTEGER NOT NULL, `text` TEXT NOT NULL, `numberInSurah` INTEGER NOT NULL, `juz` INTEGER NOT NULL, `page` INTEGER NOT NULL, `hizbQuarter` INTEGER NOT NULL, `edition_id` TEXT NOT NULL, PRIMARY KEY(`number_in_mushaf`, `edition_id`))");
        final g.y.a.f.a _frameworkDb = (g.y.a.f.a) _db;
        _frameworkDb.p.execSQL("CREATE TABLE IF NOT EXISTS `editions` (`identifier` TEXT NOT NULL, `language` TEXT NOT NULL, `name` TEXT NOT NULL, `englishName` TEXT NOT NULL, `format` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
        _frameworkDb.p.execSQL("CREATE TABLE IF NOT EXISTS `surahs` (`number` INTEGER NOT NULL, `name` TEXT NOT NULL, `englishName` TEXT NOT NULL, `englishNameTranslation` TEXT NOT NULL, `revelationType` TEXT NOT NULL, `numberOfAyahs` INTEGER NOT NULL, PRIMARY KEY(`number`))");
        // Bookmarks have no separate id. A bookmark is identified only by its edition and verse,
        // so bookmarking the same verse twice in one edition hits the key.
        _frameworkDb.p.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`bookmark_editionId` TEXT NOT NULL, `bookmark_ayaNumber` INTEGER NOT NULL, PRIMARY KEY(`bookmark_editionId`, `bookmark_ayaNumber`))");
        // stopPoint is the only nullable column in the schema. The check for download_states
        // expects notNull false for it and fails if that changes.
        _frameworkDb.p.execSQL("CREATE TABLE IF NOT EXISTS `download_states` (`identifier` TEXT NOT NULL, `isDownloadCompleted` INTEGER NOT NULL, `stopPoint` INTEGER, PRIMARY KEY(`identifier`))");
        // link alone is the key, so two entries that share a link but differ in title or verse
        // cannot both be kept.
        _frameworkDb.p.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_uris` (`link` TEXT NOT NULL, `title` TEXT NOT NULL, `editionId` TEXT NOT NULL, `ayaNumber` INTEGER NOT NULL, PRIMARY KEY(`link`))");
        _frameworkDb.p.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. It must equal the first hash passed to the callback
        // constructor, otherwise an existing file is taken as a different schema.
        _frameworkDb.p.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '524405db7cdd9055e03bf0dbfcc1ae2b')");
      }

      @Override
      public void b(g.y.a.b_2 _db) {
        final g.y.a.f.a _frameworkDb = (g.y.a.f.a) _db;
        // This drops every table with no migration. All bookmarks and download records are lost.
        // The list must stay in step with the tables created above.
        _frameworkDb.p.execSQL("DROP TABLE IF EXISTS `ayat`");
        _frameworkDb.p.execSQL("DROP TABLE IF EXISTS `editions`");
        _frameworkDb.p.execSQL("DROP TABLE IF EXISTS `surahs`");
        _frameworkDb.p.execSQL("DROP TABLE IF EXISTS `bookmarks`");
        _frameworkDb.p.execSQL("DROP TABLE IF EXISTS `download_states`");
        _frameworkDb.p.execSQL("DROP TABLE IF EXISTS `downloaded_uris`");
        if (MushafDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MushafDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(MushafDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(g.y.a.b_2 _db) {
        if (MushafDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MushafDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(MushafDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(g.y.a.b_2 _db) {
        // The opened database is stored before the callbacks run, so code they trigger already
        // sees a live connection.
        MushafDatabase_Impl.this.a_4 = _db;
        MushafDatabase_Impl.this.i(_db);
        if (MushafDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MushafDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MushafDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(g.y.a.b_2 _db) {
      }

      @Override
      public void f(g.y.a.b_2 _db) {
        // This runs before the schema check in g. It can rebuild tables left half done by an
        // interrupted migration, so the check only sees a finished layout.
        g.w.q.b_2.a(_db);
      }

      @Override
      public i_2.b_2 g(g.y.a.b_2 _db) {
        // The fourth argument of each column entry is its position in the primary key, with 0
        // meaning the column is not part of the key. Here number_in_mushaf is 1 and edition_id is
        // 2, which matches PRIMARY KEY(`number_in_mushaf`, `edition_id`). Swapping them in either
        // place makes the check fail.
        final HashMap<String, d.a> _columnsAyat = new HashMap<String, d.a>(8);
        _columnsAyat.put("number_in_mushaf", new d.a("number_in_mushaf", "INTEGER", true, 1, null, 1));
        _columnsAyat.put("surah_number", new d.a("surah_number", "INTEGER", true, 0, null, 1));
        _columnsAyat.put("text", new d.a("text", "TEXT", true, 0, null, 1));
        _columnsAyat.put("numberInSurah", new d.a("numberInSurah", "INTEGER", true, 0, null, 1));
        _columnsAyat.put("juz", new d.a("juz", "INTEGER", true, 0, null, 1));
        _columnsAyat.put("page", new d.a("page", "INTEGER", true, 0, null, 1));
        _columnsAyat.put("hizbQuarter", new d.a("hizbQuarter", "INTEGER", true, 0, null, 1));
        _columnsAyat.put("edition_id", new d.a("edition_id", "TEXT", true, 2, null, 1));
        final HashSet<d.b_2> _foreignKeysAyat = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesAyat = new HashSet<d.d_2>(0);
        final d _infoAyat = new d("ayat", _columnsAyat, _foreignKeysAyat, _indicesAyat);
        final d _existingAyat = d.a(_db, "ayat");
        // The check stops at the first table that differs and returns false. The message shows the
        // expected and the found layout for that table only, and later tables are not checked.
        if (! _infoAyat.equals(_existingAyat)) {
          return new i_2.b_2(false, "ayat(com.synevio.holyquran.model.Aya).\n"
                  + " Expected:\n" + _infoAyat + "\n"
                  + " Found:\n" + _existingAyat);
        }
        final HashMap<String, d.a> _columnsEditions = new HashMap<String, d.a>(6);
        _columnsEditions.put("identifier", new d.a("identifier", "TEXT", true, 1, null, 1));
        _columnsEditions.put("language", new d.a("language", "TEXT", true, 0, null, 1));
        _columnsEditions.put("name", new d.a("name", "TEXT", true, 0, null, 1));
        _columnsEditions.put("englishName", new d.a("englishName", "TEXT", true, 0, null, 1));
        _columnsEditions.put("format", new d.a("format", "TEXT", true, 0, null, 1));
        _columnsEditions.put("type", new d.a("type", "TEXT", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysEditions = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesEditions = new HashSet<d.d_2>(0);
        final d _infoEditions = new d("editions", _columnsEditions, _foreignKeysEditions, _indicesEditions);
        final d _existingEditions = d.a(_db, "editions");
        if (! _infoEditions.equals(_existingEditions)) {
          return new i_2.b_2(false, "editions(com.synevio.holyquran.model.Edition).\n"
                  + " Expected:\n" + _infoEditions + "\n"
                  + " Found:\n" + _existingEditions);
        }
        final HashMap<String, d.a> _columnsSurahs = new HashMap<String, d.a>(6);
        _columnsSurahs.put("number", new d.a("number", "INTEGER", true, 1, null, 1));
        _columnsSurahs.put("name", new d.a("name", "TEXT", true, 0, null, 1));
        _columnsSurahs.put("englishName", new d.a("englishName", "TEXT", true, 0, null, 1));
        _columnsSurahs.put("englishNameTranslation", new d.a("englishNameTranslation", "TEXT", true, 0, null, 1));
        _columnsSurahs.put("revelationType", new d.a("revelationType", "TEXT", true, 0, null, 1));
        _columnsSurahs.put("numberOfAyahs", new d.a("numberOfAyahs", "INTEGER", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysSurahs = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesSurahs = new HashSet<d.d_2>(0);
        final d _infoSurahs = new d("surahs", _columnsSurahs, _foreignKeysSurahs, _indicesSurahs);
        final d _existingSurahs = d.a(_db, "surahs");
        if (! _infoSurahs.equals(_existingSurahs)) {
          return new i_2.b_2(false, "surahs(com.synevio.holyquran.model.Surah).\n"
                  + " Expected:\n" + _infoSurahs + "\n"
                  + " Found:\n" + _existingSurahs);
        }
        final HashMap<String, d.a> _columnsBookmarks = new HashMap<String, d.a>(2);
        _columnsBookmarks.put("bookmark_editionId", new d.a("bookmark_editionId", "TEXT", true, 1, null, 1));
        _columnsBookmarks.put("bookmark_ayaNumber", new d.a("bookmark_ayaNumber", "INTEGER", true, 2, null, 1));
        final HashSet<d.b_2> _foreignKeysBookmarks = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesBookmarks = new HashSet<d.d_2>(0);
        final d _infoBookmarks = new d("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
        final d _existingBookmarks = d.a(_db, "bookmarks");
        if (! _infoBookmarks.equals(_existingBookmarks)) {
          return new i_2.b_2(false, "bookmarks(com.synevio.holyquran.model.Bookmark).\n"
                  + " Expected:\n" + _infoBookmarks + "\n"
                  + " Found:\n" + _existingBookmarks);
        }
        final HashMap<String, d.a> _columnsDownloadStates = new HashMap<String, d.a>(3);
        _columnsDownloadStates.put("identifier", new d.a("identifier", "TEXT", true, 1, null, 1));
        _columnsDownloadStates.put("isDownloadCompleted", new d.a("isDownloadCompleted", "INTEGER", true, 0, null, 1));
        // false here mirrors the nullable stopPoint column. Every other column is declared NOT
        // NULL and passes true.
        _columnsDownloadStates.put("stopPoint", new d.a("stopPoint", "INTEGER", false, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysDownloadStates = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesDownloadStates = new HashSet<d.d_2>(0);
        final d _infoDownloadStates = new d("download_states", _columnsDownloadStates, _foreignKeysDownloadStates, _indicesDownloadStates);
        final d _existingDownloadStates = d.a(_db, "download_states");
        if (! _infoDownloadStates.equals(_existingDownloadStates)) {
          return new i_2.b_2(false, "download_states(com.synevio.holyquran.model.DownloadingState).\n"
                  + " Expected:\n" + _infoDownloadStates + "\n"
                  + " Found:\n" + _existingDownloadStates);
        }
        final HashMap<String, d.a> _columnsDownloadedUris = new HashMap<String, d.a>(4);
        _columnsDownloadedUris.put("link", new d.a("link", "TEXT", true, 1, null, 1));
        _columnsDownloadedUris.put("title", new d.a("title", "TEXT", true, 0, null, 1));
        _columnsDownloadedUris.put("editionId", new d.a("editionId", "TEXT", true, 0, null, 1));
        _columnsDownloadedUris.put("ayaNumber", new d.a("ayaNumber", "INTEGER", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysDownloadedUris = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesDownloadedUris = new HashSet<d.d_2>(0);
        final d _infoDownloadedUris = new d("downloaded_uris", _columnsDownloadedUris, _foreignKeysDownloadedUris, _indicesDownloadedUris);
        final d _existingDownloadedUris = d.a(_db, "downloaded_uris");
        if (! _infoDownloadedUris.equals(_existingDownloadedUris)) {
          return new i_2.b_2(false, "downloaded_uris(com.synevio.holyquran.model.DownloadedUri).\n"
                  + " Expected:\n" + _infoDownloadedUris + "\n"
                  + " Found:\n" + _existingDownloadedUris);
        }
        // Reached only when all six tables match column by column, with no foreign keys and no
        // indices.
        return new i_2.b_2(true, null);
      }
    }, "524405db7cdd9055e03bf0dbfcc1ae2b", "72d5cccc5bfab3597f7d94c9c616652a");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Only the context is required. A null name is passed through unchanged to the helper config.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The final false is passed unchanged to the helper factory in the configuration, which builds
    // the open helper from it.
    final g.y.a.c.b_2 _sqliteConfig = new g.y.a.c.b_2(_context, _name, _openCallback, false);
    final g.y.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names list every table that change tracking can observe. No shadow tables or views
    // exist, so both maps stay empty.
    return new g_2(this, _shadowTablesMap, _viewTables, "ayat","editions","surahs","bookmarks","download_states","downloaded_uris");
  }

  @Override
  public DownloadedUriDao getBookmarkDao() {
    // The fast path takes no lock once the DAO exists. Only the first callers contend on this
    // object.
    if (bookmarkDao != null) {
      return bookmarkDao;
    } else {
      synchronized(this) {
        if(bookmarkDao == null) {
          bookmarkDao = new DownloadedUriDaoImpl(this);
        }
        return bookmarkDao;
      }
    }
  }

  @Override
  public EditionDao getAyaDao() {
    if (ayaDao != null) {
      return ayaDao;
    } else {
      synchronized(this) {
        if(ayaDao == null) {
          ayaDao = new QuranDao(this);
        }
        return ayaDao;
      }
    }
  }
}
