package com.synevio.holyquran.framework.data.repo

import app.data.local.LocalRepository
import app.data.local.DownloadedUriRepository
import app.data.AyahTranslation
import com.synevio.holyquran.framework.api.QuranCloudAPI
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.model.DownloadingState
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.model.Surah
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * The app's data: the local database (LocalRepository) and the alquran.cloud API, plus the
 * progress and error streams of the edition download that DownloadService runs.
 */
class Repository {

    @Inject
    lateinit var quranCloudAPI: QuranCloudAPI

    init {
        // The app component must already exist when a Repository is built, or quranCloudAPI stays
        // uninitialized.
        MushafApplication.appComponent.injectRepository(this)
    }

    val localRepository = LocalRepository()

    /** The downloaded recitation files. */
    val downloadedUriRepository: DownloadedUriRepository
        get() = localRepository.downloadedUriRepository

    /** Juz reached by the running edition download: 0 before it starts, 30 when it is complete. */
    val loadingStream: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    /** Why the running download stopped (failure or cancel); "" when nothing went wrong. */
    val errorStream: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /** All ayat of an edition; the main mushaf editions come from the bundled asset until stored. */
    suspend fun getMusahafAyat(identifier: String): List<Aya> {
        val ayat = localRepository.getAllAyatByIdentifier(identifier)
        // Stored ayat always come first; the bundled asset is read only while nothing is stored
        // for the identifier.
        if (ayat.isNotEmpty()) return ayat
        // An identifier missing from the bundled asset returns the same empty list, and nothing is
        // stored.
        val bundled = MainQuranLoader()().firstOrNull { it.edition.identifier == identifier } ?: return ayat
        localRepository.addAyat(bundled.ayahs, bundled.edition)
        // Reads the ayat back, so the result carries its surah and edition the way every other
        // database read does.
        return localRepository.getAllAyatByIdentifier(identifier)
    }

    /** A surah of an edition; the library reader sets each aya's Quran text. */
    suspend fun getQuranBySurah(identifier: String, surahNumber: Int): List<AyahTranslation> {
        // The `!!` calls need every stored aya to have its surah row and its edition row.
        return localRepository.getQuranBySurah(identifier, surahNumber).map {
            AyahTranslation(
                ayaNumber = it.number,
                numberInSurah = it.numberInSurah,
                page = it.page,
                surah = it.surah!!,
                translationText = it.text,
                translationOrTafsir = it.edition!!.type,
                editionInfo = it.edition,
                isBookmarked = it.isBookmarked
            )
        }
    }

    suspend fun getSurahs(): List<Surah> = localRepository.getSurahs()

    /** The ayat of a page, or null when the edition is not stored. */
    suspend fun getPage(identifier: String, page: Int): List<Aya>? =
        localRepository.getPage(identifier, page).ifEmpty { null }

    suspend fun getAyaByNumberInMusahaf(identifier: String, numberInMusahaf: Int): Aya =
        localRepository.getAyaByNumberInMusahaf(identifier, numberInMusahaf)

    suspend fun getAyatByRange(range: IntRange): List<Aya> =
        localRepository.getAyatByRange(range.first, range.last)

    suspend fun searchQuran(query: String, identifier: String): List<Aya> =
        localRepository.searchQuran(query, identifier)

    /** Searches the stored translations of a language (its code, e.g. "en"). */
    suspend fun searchTranslation(query: String, language: String): List<Aya> =
        localRepository.searchTranslation(query, language)

    suspend fun getAllByBookmarked(): MutableList<Aya> =
        localRepository.getAllByBookmarkStatus().toMutableList()

    suspend fun updateBookmarkStatus(ayahNumber: Int, editionCode: String, isBookmarked: Boolean) {
        if (isBookmarked) {
            localRepository.addBookmark(editionCode, ayahNumber)
        } else {
            localRepository.removeBookmark(editionCode, ayahNumber)
        }
    }

    /** The completely downloaded translations and tafsirs. */
    suspend fun getDownloadedTafseer(format: String = "text"): List<Edition> =
        localRepository.getDownloadedEditions(format)

    suspend fun getDownloadState(identifier: String): DownloadingState =
        localRepository.getDownloadingState(identifier)

    /**
     * The text editions with their download state. The list is refreshed from the API when it
     * answers; otherwise the stored list is shown.
     */
    suspend fun getAllEditionsWithState(): List<Pair<Edition, DownloadingState>>? {
        // A network failure is swallowed here and the stored editions are returned unchanged.
        runCatching { quranCloudAPI.getEditions("text").await().data }.onSuccess {
            localRepository.insertEditions(it)
            // Each language is passed only once, however many editions use it.
            localRepository.addSupportedLanguages(it.map { edition -> edition.language }.distinct())
        }
        return localRepository.getEditionsByFormat("text").map {
            // Reads one download state per edition, so a list of n editions costs n extra queries.
            it to localRepository.getDownloadingState(it.identifier)
        }
    }

    /** The reciters (audio editions); with [update] the stored list is refreshed from the API first. */
    suspend fun getAvailableReciters(update: Boolean): List<Edition> {
        if (update) {
            // A failed refresh leaves the stored reciters as they are.
            runCatching { quranCloudAPI.getEditions("audio").await().data }.onSuccess {
                localRepository.insertEditions(it)
            }
        }
        return localRepository.getEditionsByFormat("audio")
    }

    companion object {
        const val MAIN_MUSHAF = "quran-uthmani-quran-academy"
    }
}
