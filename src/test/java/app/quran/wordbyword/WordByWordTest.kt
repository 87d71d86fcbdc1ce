/*
 * Tests the word-by-word choice in an aya popup when its edition is not yet downloaded. The
 * download runs first with its progress dialog, then WordByWordDialog lists each word in Arabic
 * beside its meaning, and the progress dialog is gone.
 */
package app.quran.wordbyword

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.quran.QuranTestSupport.app
import app.quran.QuranTestSupport.clickPopupItem
import app.quran.QuranTestSupport.openReader
import app.quran.QuranTestSupport.runStartedDownload
import app.quran.QuranTestSupport.tapAya
import app.quran.QuranTestSupport.waitUntil
import com.synevio.holyquran.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ApiStandInRule

@RunWith(RobolectricTestRunner::class)
class WordByWordTest {

    @get:Rule
    val api = ApiStandInRule()

    @Test
    fun wordsAreListedWithTheirMeaningAfterTheDownload() {
        val reader = openReader(bundleOf("start-at-page" to 1))
        tapAya(reader, 1, 1)
        clickPopupItem(R.string.word_by_word)
        // Not downloaded yet: the edition is downloaded first, with its progress dialog.
        waitUntil { reader.supportFragmentManager.findFragmentByTag("Dialog-Progress") != null }
        // runStartedDownload builds the service from nextStartedService, so the test waits until a
        // start has been recorded.
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        runStartedDownload()

        // The dialog appears only once the download has ended.
        waitUntil { reader.supportFragmentManager.fragments.any { it is WordByWordDialog && it.view != null } }
        val list = reader.supportFragmentManager.fragments.filterIsInstance<WordByWordDialog>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_wordByWord)!!
        waitUntil { list.childCount > 0 }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.arabicWord)!!.text.toString() to it.findViewById<TextView>(R.id.englishWord)!!.text.toString()
        }
        // Only the first four rows are checked, and in order, by their meanings.
        assertEquals(listOf("text", "sample", "light", "for the verse"), rows.take(4).map { it.second })
        // The third row's Arabic word is compared as it is.
        assertEquals("نور", rows[2].first)
        assertNull(reader.supportFragmentManager.findFragmentByTag("Dialog-Progress"))
    }
}
