/*
 * Stores and reads Quran ayat, surahs, editions, bookmarks and download state through the database
 * DAO, and keeps the supported-language list in the preference store. Dependencies are injected in
 * the init block, and the DAO is taken from the injected database once per instance. Read methods
 * wrap each DAO row in a new Aya and return a list.
 */
package app.data.local

import app.model.Translation
import app.preferences.PreferenceStore
import com.synevio.holyquran.framework.database.MushafDatabase
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.model.DownloadingState
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalRepository {

    /**
     * Kotlin runs initializers in textual order, so this injection must stay above the dao
     * initializer; otherwise reading the lateinit database throws
     * UninitializedPropertyAccessException.
     */
    init {
        MushafApplication.appComponent.inject(this)
    }

    @Inject
    lateinit var database: MushafDatabase

    @Inject
    lateinit var tinyDB: PreferenceStore

    @Inject
    lateinit var downloadedUriRepository: DownloadedUriRepository

    private val dao = database.quranDao()

    /**
     * Each aya gets the edition identifier and its surah's number, then the aya and its surah are
     * inserted; the edition row is written only after every aya. An aya with a null surah throws,
     * leaving earlier ayat stored.
     */
    suspend fun addAyat(ayat: List<Aya>, edition: Edition) {
        dao.apply {
            ayat.forEach {
                it.edition_id = edition.identifier
                it.surah_number = it.surah!!.number
                insert(it)
                insert(it.surah!!)
            }
            insert(edition)
        }
    }

    /**
     * Reads the same key that addSupportedLanguages writes.
     */
    suspend fun getSupportedLanguage(): List<String> =
        withContext(Dispatchers.Main) {
            tinyDB.getListString("Supported-Language")
        }

    /** Stores the languages offered under "Supported-Language"; the body is AddSupportedLanguagesJob. */
    @Suppress("UNCHECKED_CAST")
    suspend fun addSupportedLanguages(languages: List<String>) =
        withContext(Dispatchers.IO, AddSupportedLanguagesJob(this, languages, null) as suspend CoroutineScope.() -> Unit)

    suspend fun getAllAyatByIdentifier(identifier: String) =
        dao.selectAyasByIdentifier(identifier).map { Aya(it) }.toList()

    /**
     * error() throws IllegalStateException when the DAO finds no row for that identifier and
     * number.
     */
    suspend fun getAyaByNumberInMusahaf(identifier: String, ayaNumber: Int) =
        dao.selectQuranAt(identifier, ayaNumber)?.let { Aya(it) } ?: error("$identifier at aya $ayaNumber is not downloaded")

    suspend fun getQuranBySurah(identifier: String, surahNo: Int) =
        dao.selectAyasBySurah(identifier, surahNo).map { Aya(it) }.toList()

    suspend fun getPage(identifier: String, pageNo: Int) =
        dao.selectAyasByPage(identifier, pageNo).map { Aya(it) }.toList()

    /**
     * The query gets % on both sides, so "rahman" is passed as "%rahman%".
     */
    suspend fun searchQuran(query: String, identifier: String) =
        dao.searchQuran(identifier, "%$query%").map { Aya(it) }.toList()

    suspend fun searchTranslation(query: String, language: String) =
        dao.searchTranslation(language, "%$query%").map { Aya(it) }.toList()

    /**
     * Always reads the fixed edition "quran-uthmani-quran-academy", not a caller-chosen one.
     */
    suspend fun getAyatByRange(startAyaNo: Int, endAyaNo: Int) =
        dao.selectAyasByRange("quran-uthmani-quran-academy", startAyaNo, endAyaNo).map { Aya(it) }.toList()

    suspend fun insertEditions(editionList: List<Edition>) {
        dao.insertEditions(editionList)
    }

    suspend fun getEditionsByFormat(format: String) = dao.getEditionsByFormat(format)

    suspend fun getDownloadedEditions(format: String) = dao.getDownloadedEditions(format)

    suspend fun getSurahs() = dao.getSurahs()

    /**
     * A bookmark is a Translation row keyed by edition id and aya number, the same pair
     * removeBookmark deletes by.
     */
    suspend fun addBookmark(editionId: String, ayaNumber: Int) {
        dao.insertBookmark(Translation(editionId, ayaNumber))
    }

    suspend fun removeBookmark(editionId: String, ayaNumber: Int) {
        dao.deleteBookmark(editionId, ayaNumber)
    }

    suspend fun getAllByBookmarkStatus() =
        dao.selectAllByBookmarkStatus().map { Aya(it) }.toList()

    /**
     * With no stored row, returns a not-downloaded default without saving it.
     */
    suspend fun getDownloadingState(identifier: String) =
        dao.selectDownloadingState(identifier) ?: DownloadingState(identifier, false, null)

    suspend fun updateDownloadingState(downloadingState: DownloadingState) {
        dao.insert(downloadingState)
    }

}
