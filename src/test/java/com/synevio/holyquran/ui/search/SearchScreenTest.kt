package com.synevio.holyquran.ui.search

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quran.QuranTestSupport.app
import app.quran.QuranTestSupport.download
import app.quran.QuranTestSupport.english
import app.quran.QuranTestSupport.laidOut
import app.quran.QuranTestSupport.repository
import app.quran.QuranTestSupport.waitUntil
import app.quran.QuranViewModel
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.ApiStandInRule

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    @get:Rule
    val api = ApiStandInRule()

    private fun search(activity: SearchActivity, query: String) {
        activity.findViewById<TextInputEditText>(R.id.search_text_input)!!.apply {
            setText(query)
            // Acts as the keyboard's search key. Only this action starts a search.
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
    }

    /** Searches and waits for the list; returns the first row, laid out. */
    private fun firstResult(activity: SearchActivity, query: String, count: Int): View {
        search(activity, query)
        val list = activity.findViewById<RecyclerView>(R.id.search_results_recycler)!!
        // The adapter is set only when results arrive. A refused query leaves it null.
        waitUntil { list.adapter != null }
        assertEquals(count, list.adapter!!.itemCount)
        // laidOut() forces a layout pass, as view holders exist only for laid-out rows.
        return list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun quranSearchMarksTheMatchAndOpensTheReaderAtTheAya() {
        // The launcher's splash fills the mushaf cache before any screen opens.
        QuranViewModel.ayat = runBlocking { repository.getMusahafAyat(Repository.MAIN_MUSHAF) }
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

        // A word of juz 30: the hit is read back from the mushaf by its number.
        val row = firstResult(activity, "بحر", 1)
        val text = row.findViewById<TextView>(R.id.aya_text_search)!!.text as Spanned
        val mark = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals("بحر", text.subSequence(text.getSpanStart(mark), text.getSpanEnd(mark)).toString())
        assertTrue(row.findViewById<TextView>(R.id.found_in_search)!!.text.contains("An-Naas"))

        row.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ReadQuranActivity::class.java.name, intent.component!!.className)
        // The hit is on page 3 of the main mushaf.
        assertEquals(3, intent.getIntExtra("start-at-page", 0))
        val aya = Json.decodeFromString(Aya.serializer(), intent.getStringExtra("start-at-aya")!!)
        // In the sample mushaf, aya 22 is verse 1 of surah 114.
        assertEquals(22, aya.number)
        assertEquals(1, aya.numberInSurah)
        assertEquals(114, aya.surah!!.number)
        assertEquals(Repository.MAIN_MUSHAF, aya.edition!!.identifier)

        // the row is tapped as a new search replaces the list: it has no place left, nothing opens
        val list = activity.findViewById<RecyclerView>(R.id.search_results_recycler)!!
        val results = list.adapter
        search(activity, "بحر")
        // A different adapter instance shows the new search replaced the list.
        waitUntil { list.adapter !== results }
        row.performClick()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun translationSearchOpensTheLibraryReaderAtTheAya() {
        // Download the English sample translation as the library manager does; the tafsir is
        // not searched, so its language is not offered.
        download(english)
        // The tafsir is downloaded so the test proves it is left out. The two choices are the
        // Quran and English.
        download(Edition("ar.sampletafsir", "ar", "تفسير تجريبي", "Sample tafsir", "text", "tafsir"))

        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val sources = activity.findViewById<RadioGroup>(R.id.search_source_group)!!
        waitUntil { sources.childCount == 2 }
        (sources.getChildAt(1) as RadioButton).performClick()
        assertEquals("en", activity.searchSource)

        val row = firstResult(activity, "mercy", 1)
        assertTrue(row.findViewById<TextView>(R.id.found_in_search)!!.text.contains("in Sample English"))

        row.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ReadLibraryActivity::class.java.name, intent.component!!.className)
        assertEquals("en.sample", intent.getStringExtra("Reading-Edition-Name"))
        val prefs = app.getSharedPreferences("AppPreferences", 0)
        // Both keys are the base name plus the edition identifier. The values are scroll position
        // 2 and page 1.
        assertEquals(2, prefs.getInt("Last-Scroll-Position" + "en.sample", -1))
        assertEquals(1, prefs.getInt("Last-Page-Viewed" + "en.sample", -1))
    }

    @Test
    fun blankQueryIsRefusedWithAMessage() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search(activity, "  ")
        // The toast uses a custom view. getLatestToast() is null, and this fails, if no toast was
        // shown.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text)!!
        assertEquals(activity.getString(R.string.empty_search_query), toast.text.toString())
        assertNull(activity.findViewById<RecyclerView>(R.id.search_results_recycler)!!.adapter)
        // A refused query shows no loading indicator and sets no adapter.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_search_result)!!.visibility)
    }
}
