/*
 * Declares a Room database over six entity tables at schema version 3. Room generates the concrete
 * subclass, and callers reach the tables only through the two DAO getters.
 */
package com.synevio.holyquran.framework.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.dao.DownloadedUriDao
import app.database.dao.EditionDao
import app.model.Translation
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.model.DownloadedUri
import com.synevio.holyquran.model.DownloadingState
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.model.Surah

/** The app's Room database; MushafDatabase_Impl is its implementation. */
@Database(
    entities = [Aya::class, Edition::class, Surah::class, Translation::class, DownloadingState::class, DownloadedUri::class],
    version = 3
)
/**
 * Any change to the entity list or to an entity's fields needs this version raised; otherwise Room
 * rejects the schema when it opens the database.
 */
abstract class MushafDatabase : RoomDatabase() {

    abstract fun quranDao(): EditionDao

    abstract fun downloadedUriDao(): DownloadedUriDao
}
