/*
 * Tests the home index of MainActivity and the ways it opens other screens: a surah header opens
 * ReadQuranActivity at that surah, the page dialog refuses a page out of range and passes a valid
 * one, and the two toolbar icons open the reader at the page after the saved one and the search
 * screen. home() waits for the index rows and drains every activity start recorded so far, so each
 * nextStartedActivity a test reads comes from its own clicks.
 */
package app.quran

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.quran.QuranTestSupport.app
import app.quran.QuranTestSupport.openReader
import app.quran.QuranTestSupport.waitUntil
import app.quran.reader.controls.navigation.NavigateToPageDialog
import com.synevio.holyquran.R
import com.synevio.holyquran.ui.MainActivity
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity
import com.synevio.holyquran.ui.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ApiStandInRule

@RunWith(RobolectricTestRunner::class)
class HomeIndexTest {

    @get:Rule
    val api = ApiStandInRule()

    private fun home(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The index is filled in the background, so its rows may appear only after some looper
        // passes.
        waitUntil { (activity.findViewById<RecyclerView>(R.id.recycler_index)?.childCount ?: 0) > 0 }
        // MainActivity asks for the notification permission first.
        while (shadowOf(app).nextStartedActivity != null) continue
        return activity
    }

    @Test
    fun surahHeaderOpensTheReaderAtItsPage() {
        val index = home().findViewById<RecyclerView>(R.id.recycler_index)!!
        // The bundled mushaf: Al-Faatiha with juz 1, Al-Baqara, juz 30 with Al-Ikhlaas, Al-Falaq, An-Naas.
        assertEquals(5, index.adapter!!.itemCount)
        // Position 1 is Al-Baqara's header, so the intent must carry surah 2.
        index.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.surah_view_root)!!.performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ReadQuranActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("start-at-surah", 0))
        // currentItem counts pages from 0, so item 1 is the second page.
        assertEquals(1, openReader(intent).findViewById<ViewPager2>(R.id.quranViewpager)!!.currentItem)
    }

    @Test
    fun pageDialogAndToolbarOpenTheReaderAndSearch() {
        val activity = home()
        activity.findViewById<View>(R.id.fast_page_transition)!!.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("NavigateToPageDialog") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("NavigateToPageDialog") as NavigateToPageDialog).dialog!!
        val input = dialog.findViewById<EditText>(R.id.page_number_input)!!
        input.setText("605")
        dialog.findViewById<View>(R.id.go_to_page_button)!!.performClick()
        // 605 is refused: the input shows an error and no activity is started.
        assertNotNull(input.error)
        assertNull(shadowOf(app).nextStartedActivity)
        input.setText("3")
        dialog.findViewById<View>(R.id.go_to_page_button)!!.performClick()
        // A page in range is passed on unchanged as "start-at-page".
        assertEquals(3, shadowOf(app).nextStartedActivity.getIntExtra("start-at-page", 0))

        // Resume opens the page after the one saved (0-based) by the reader.
        app.getSharedPreferences("AppPreferences", 0).edit().putInt("Last-Page-Viewed", 1).commit()
        activity.findViewById<View>(R.id.endToolbar_icon)!!.performClick()
        // The stored value 1 is a 0-based page, so resuming asks for page 1 + 1 = 2.
        assertEquals(2, shadowOf(app).nextStartedActivity.getIntExtra("start-at-page", 0))
        activity.findViewById<View>(R.id.beginToolbar_icon)!!.performClick()
        // The other toolbar icon opens SearchActivity.
        assertEquals(SearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
