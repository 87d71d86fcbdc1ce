/*
 * Tests bookmarking from the reader's aya popup, checked both in QuranViewModel's shared ayat list
 * and in the repository. One test saves and then removes the bookmark of aya 3 on page 1, with the
 * popup's choices following the aya's state.
 */
package app.quran.read.page.actions

import androidx.core.os.bundleOf
import app.quran.QuranTestSupport.clickPopupItem
import app.quran.QuranTestSupport.openReader
import app.quran.QuranTestSupport.repository
import app.quran.QuranTestSupport.tapAya
import app.quran.QuranTestSupport.waitUntil
import app.quran.QuranViewModel
import com.synevio.holyquran.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ApiStandInRule

@RunWith(RobolectricTestRunner::class)
class QuranActionsTest {

    @get:Rule
    val api = ApiStandInRule()

    /**
     * Reads the shared ayat list the popup's actions update; first() throws if no aya has that
     * number.
     */
    private fun cached(number: Int) = QuranViewModel.ayat.first { it.number == number }

    @Test
    fun bookmarkIsSetAndRemovedFromAnAya() {
        val reader = openReader(bundleOf("start-at-page" to 1))
        tapAya(reader, 1, 3)
        clickPopupItem(R.string.save_in_bookmarks)
        // The cached aya changes in the background, so the test waits; the repository must then
        // hold exactly aya 3.
        waitUntil { cached(3).isBookmarked }
        assertEquals(listOf(3), runBlocking { repository.getAllByBookmarked() }.map { it.number })

        // The aya's actions follow its new state.
        tapAya(reader, 1, 3)
        // A bookmarked aya's popup offers removal instead of saving.
        clickPopupItem(R.string.aya_remove_bookmark)
        waitUntil { !cached(3).isBookmarked }
        assertTrue(runBlocking { repository.getAllByBookmarked() }.isEmpty())
    }
}
