/*
 * Declares the suspending inserts, deletes and queries the reader, library and bookmark screens
 * use, so every call must come from a coroutine. Reads return AyaDetails, filtered by edition
 * identifier together with surah, page, number range, search pattern or bookmark state.
 */
package app.database.dao

import app.model.AyaDetails
import app.model.Translation
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.model.DownloadingState
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.model.Surah

/**
 * The DAO over ayat, surahs, editions, download_states and bookmarks; QuranDao implements it.
 * Aya lists come with their surah, edition and bookmark.
 */
interface EditionDao {

    suspend fun insert(aya: Aya)

    suspend fun insert(surah: Surah)

    suspend fun insert(edition: Edition)

    suspend fun insert(downloadingState: DownloadingState)

    suspend fun insertEditions(editions: List<Edition>)

    suspend fun insertBookmark(bookmark: Translation)

    /**
     * Takes the two values that form the primary key of Translation, so it names exactly one
     * bookmark row.
     */
    suspend fun deleteBookmark(editionId: String, ayaNumber: Int)

    suspend fun selectAyasByIdentifier(identifier: String): List<AyaDetails>

    /**
     * The only aya read that gives a single nullable result instead of a list.
     */
    suspend fun selectQuranAt(identifier: String, numberInMushaf: Int): AyaDetails?

    suspend fun selectAyasBySurah(identifier: String, surahNumber: Int): List<AyaDetails>

    suspend fun selectAyasByPage(identifier: String, page: Int): List<AyaDetails>

    suspend fun selectAyasByRange(identifier: String, start: Int, end: Int): List<AyaDetails>

    suspend fun searchQuran(identifier: String, pattern: String): List<AyaDetails>

    /**
     * Filters by language instead of by edition identifier, unlike searchQuran.
     */
    suspend fun searchTranslation(language: String, pattern: String): List<AyaDetails>

    suspend fun selectAllByBookmarkStatus(): List<AyaDetails>

    suspend fun selectDownloadingState(identifier: String): DownloadingState?

    suspend fun getEditionsByFormat(editionFormat: String): List<Edition>

    suspend fun getDownloadedEditions(editionFormat: String): List<Edition>

    suspend fun getSurahs(): List<Surah>
}
