package com.synevio.holyquran.ui.quran.read

import android.text.Spanned
import android.text.style.BackgroundColorSpan
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.quran.QuranTestSupport.app
import app.quran.QuranTestSupport.openReader
import app.quran.QuranTestSupport.pageText
import app.quran.QuranTestSupport.popupRows
import app.quran.QuranTestSupport.repository
import app.quran.QuranTestSupport.waitUntil
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.model.Aya
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ApiStandInRule

@RunWith(RobolectricTestRunner::class)
class ReadQuranActivityTest {

    @get:Rule
    val api = ApiStandInRule()

    @Test
    fun opensAtTheAyaGivenMarksItAndOffersItsActions() {
        // As bookmarks and search open it: the page and the main mushaf's aya as JSON.
        val aya = runBlocking { repository.getMusahafAyat(Repository.MAIN_MUSHAF) }.first { it.number == 10 }
        // Both extras are needed: the page to open, and the aya to mark, as JSON.
        val reader = openReader(bundleOf("start-at-page" to aya.page, "start-at-aya" to Json.encodeToString(Aya.serializer(), aya)))

        // pageText takes the page number, and page 2 is pager item 1. The highlight is applied
        // after layout, so this waits for it.
        waitUntil {
            pageText(reader, 2)?.let { (it.text as Spanned).getSpans(0, it.length(), BackgroundColorSpan::class.java).isNotEmpty() } == true
        }
        val text = pageText(reader, 2)!!
        assertEquals(1, reader.findViewById<ViewPager2>(R.id.quranViewpager)!!.currentItem)
        val spanned = text.text as Spanned
        // Exactly one aya is highlighted.
        val highlight = spanned.getSpans(0, text.length(), BackgroundColorSpan::class.java).single()
        // The highlight starts where the aya's formatted text starts on the page.
        assertEquals(spanned.indexOf(aya.formattedAya), spanned.getSpanStart(highlight))
        // The popup offers four actions for the aya.
        assertEquals(4, popupRows().size)
        // The page shown is saved (0-based) for resume and the last-page shortcut.
        assertEquals(1, app.getSharedPreferences("AppPreferences", 0).getInt("Last-Page-Viewed", -1))
    }
}
