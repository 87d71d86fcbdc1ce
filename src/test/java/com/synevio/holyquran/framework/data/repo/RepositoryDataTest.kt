/*
 * Exercises the Repository shared by QuranTestSupport directly, with no screen involved. The tests
 * cover bookmarks set and cleared per aya and edition, a translation downloaded juz by juz with
 * its progress, state and search, and a download that fails and is reported on the error stream.
 * Each test runs in runBlocking so the suspend calls happen in sequence. Progress and errors are
 * RxJava streams, read through TestObserver.
 */
package com.synevio.holyquran.framework.data.repo

import app.quran.QuranTestSupport.app
import app.quran.QuranTestSupport.download
import app.quran.QuranTestSupport.english
import app.quran.QuranTestSupport.repository
import com.synevio.holyquran.R
import com.synevio.holyquran.model.DownloadingState
import com.synevio.holyquran.model.Edition
import io.reactivex.observers.TestObserver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ApiStandInRule

@RunWith(RobolectricTestRunner::class)
class RepositoryDataTest {

    @get:Rule
    val api = ApiStandInRule()

    /** Downloads [edition] as the app does; returns the progress seen. */
    private fun downloadSeen(edition: Edition): TestObserver<Int> = repository.loadingStream.test().also { download(edition) }

    @Test
    fun bookmarksAreSetAndClearedPerAya() = runBlocking {
        val mushaf = Repository.MAIN_MUSHAF
        // This first call loads the mushaf ayat that the bookmark updates below act on.
        repository.getMusahafAyat(mushaf)
        repository.updateBookmarkStatus(ayahNumber = 1, editionCode = mushaf, isBookmarked = true)
        repository.updateBookmarkStatus(ayahNumber = 3, editionCode = mushaf, isBookmarked = true)
        assertEquals(listOf(1, 3), repository.getMusahafAyat(mushaf).filter { it.isBookmarked }.map { it.number })
        // getAllByBookmarked returns the same ayat as the filter above, with edition and surah
        // filled in, as checked below.
        assertEquals(listOf(1, 3), repository.getAllByBookmarked().map { it.number })

        repository.updateBookmarkStatus(ayahNumber = 1, editionCode = mushaf, isBookmarked = false)
        assertEquals(listOf(3), repository.getMusahafAyat(mushaf).filter { it.isBookmarked }.map { it.number })
        val bookmark = repository.getAllByBookmarked().single()
        assertEquals(mushaf, bookmark.edition!!.identifier)
        assertEquals("Al-Faatiha", bookmark.surah!!.englishName)
    }

    @Test
    fun editionIsDownloadedJuzByJuzAndListedWithItsState() = runBlocking {
        val progress = downloadSeen(english)
        // Zero values are dropped. The rest must be exactly one value per juz, 1 to 30, in order.
        assertEquals((1..30).toList(), progress.values().filter { it > 0 })
        assertEquals(DownloadingState("en.sample", true, 30), repository.getDownloadState("en.sample"))
        assertEquals(listOf(english), repository.getDownloadedTafseer())
        repository.getMusahafAyat(Repository.MAIN_MUSHAF)
        val surah = repository.getQuranBySurah("en.sample", 1)
        assertEquals((1..7).toList(), surah.map { it.numberInSurah })
        assertEquals("Sample translation of verse 1:1, about light.", surah[0].translationText)
        // a translation search keeps to the language asked for
        assertTrue(repository.searchTranslation("about light", "fr").isEmpty())

        val editions = repository.getAllEditionsWithState()!!.associate { it.first.identifier to it.second }
        // The catalogue lists every edition, downloaded or not. fr.sample was never downloaded, so
        // its state is incomplete with no juz count.
        assertEquals(setOf("quran-uthmani-quran-academy", "quran-simple-clean", "en.sample", "fr.sample", "ar.sampletafsir", "quran-wordbyword"), editions.keys)
        assertTrue(editions.getValue("en.sample").isDownloadCompleted)
        assertEquals(DownloadingState("fr.sample", false, null), editions.getValue("fr.sample"))
    }

    @Test
    fun failedDownloadIsReportedOnErrorStream() = runBlocking {
        val errors = repository.errorStream.test()
        // An edition made up here. Its download fails.
        val missing = Edition("xx.missing", "xx", "Missing", "Missing", "text", "translation")
        val progress = downloadSeen(missing)
        // last() is taken so that any earlier values on the error stream do not matter; the final
        // one must be the download_failed message.
        assertEquals(app.getString(R.string.download_failed), errors.values().last())
        // No positive progress is reported, and the stored state stays incomplete with a null juz
        // count.
        assertTrue(progress.values().none { it > 0 })
        assertEquals(DownloadingState("xx.missing", false, null), repository.getDownloadState("xx.missing"))
    }
}
