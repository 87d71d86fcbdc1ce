/*
 * Drives the bookmarks tab of MainActivity under Robolectric, using the repository from
 * QuranTestSupport, with ApiStandInRule applied to each test. The first test bookmarks one mushaf
 * aya and one translation aya, then opens the tab. It follows the list through its row layout,
 * taps that start the two readers, a removal undone from the snackbar, and removals that reach
 * storage only once the tab is left. The second test checks that a pending removal is written when
 * the activity is recreated, and that a bookmark added behind the screen shows after a pause and
 * resume. Both tests fill QuranViewModel.ayat themselves before building the activity.
 */
package app.ui.bookmarks

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quran.QuranTestSupport.app
import app.quran.QuranTestSupport.download
import app.quran.QuranTestSupport.english
import app.quran.QuranTestSupport.laidOut
import app.quran.QuranTestSupport.repository
import app.quran.QuranTestSupport.waitUntil
import app.quran.QuranViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.ui.MainActivity
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ApiStandInRule

@RunWith(RobolectricTestRunner::class)
class BookmarksTabTest {

    @get:Rule
    val api = ApiStandInRule()

    /**
     * Runs laidOut first so that view holders exist, then takes the item view at an adapter
     * position. The !! fails the test when no holder is bound there, for example at a position
     * past the last row.
     */
    private fun RecyclerView.row(position: Int): View = laidOut().findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun bookmarksAreListedUnderTheirTypeOpenedRemovedAndBroughtBack() {
        // A Quran aya and an aya of a downloaded translation are bookmarked; the splash has
        // filled the mushaf cache.
        download(english)
        // Fills the shared static cache in place of the splash screen. The last assertion reads
        // index 1 of it, so the cache must hold at least two ayat.
        QuranViewModel.ayat = runBlocking { repository.getMusahafAyat(Repository.MAIN_MUSHAF) }
        runBlocking {
            // The translation aya is bookmarked before the mushaf aya, yet the asserts below
            // expect the Quran row first, so list order does not follow the order of these calls.
            repository.updateBookmarkStatus(2, "en.sample", true)
            repository.updateBookmarkStatus(1, Repository.MAIN_MUSHAF, true)
        }

        // setup() takes the activity through create, start and resume, so the bottom navigation
        // exists before the tab is picked.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_app_nav)!!
        nav.selectedItemId = R.id.nav_bookmarks
        // The list fills asynchronously. waitUntil polls until both bookmarks are bound, so the
        // findViewById calls that follow can use !!.
        waitUntil { activity.findViewById<RecyclerView>(R.id.recycler_bookmarks)?.adapter?.itemCount == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_bookmarks)!!
        val empty = activity.findViewById<View>(R.id.empty_data_text)!!
        assertEquals(View.GONE, empty.visibility)

        // Quran first, then Translation, each under its header
        val quran = list.row(0)
        assertEquals(activity.getString(R.string.quran), quran.findViewById<TextView>(R.id.type_header)!!.text)
        // The mushaf row shows the surah's English name. Its info line holds page, juz and aya,
        // while the translation row adds the edition name after them.
        assertEquals("Al-Faatiha", quran.findViewById<TextView>(R.id.surah_name_bookmark)!!.text)
        assertEquals("Page 1, Juz 1, Aya 1, ", quran.findViewById<TextView>(R.id.info_bookmark)!!.text.toString())
        val translation = list.row(1)
        assertEquals(activity.getString(R.string.translation), translation.findViewById<TextView>(R.id.type_header)!!.text)
        assertEquals("Page 1, Juz 1, Aya 2, Sample English", translation.findViewById<TextView>(R.id.info_bookmark)!!.text.toString())

        // a tap opens the reader at the aya, or the library reader at the translated aya
        quran.findViewById<View>(R.id.item_bookmark_root_view)!!.performClick()
        // nextStartedActivity removes the intent it returns, so each tap is read right after it
        // and the second read sees only the translation's intent.
        var intent = shadowOf(app).nextStartedActivity
        assertEquals(ReadQuranActivity::class.java.name, intent.component!!.className)
        // The reader receives the aya as a JSON string extra, decoded here with the same
        // serializer to check its number.
        assertEquals(1, Json.decodeFromString(Aya.serializer(), intent.getStringExtra("start-at-aya")!!).number)
        translation.findViewById<View>(R.id.item_bookmark_root_view)!!.performClick()
        intent = shadowOf(app).nextStartedActivity
        assertEquals(ReadLibraryActivity::class.java.name, intent.component!!.className)
        assertEquals("en.sample", intent.getStringExtra("Reading-Edition-Name"))

        // remove the Quran bookmark: the translation keeps its header; Undo brings it back
        quran.findViewById<View>(R.id.remove_bookmark)!!.performClick()
        // The removal posts its work to the main looper, and idling runs that work before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.translation), list.row(0).findViewById<TextView>(R.id.type_header)!!.text)
        // Undo is the action of the snackbar shown by the removal. After it, the Quran row is back
        // at position 0 with its header.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.quran), list.row(0).findViewById<TextView>(R.id.type_header)!!.text)

        // remove both: the empty text shows, and leaving the tab removes them from storage
        list.row(0).findViewById<View>(R.id.remove_bookmark)!!.performClick()
        list.row(0).findViewById<View>(R.id.remove_bookmark)!!.performClick()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, empty.visibility)
        // Picking the More tab leaves the bookmarks tab, and only then are the removals written.
        // The write is asynchronous, so waitUntil polls storage until no bookmark is left.
        nav.selectedItemId = R.id.nav_more
        waitUntil { runBlocking { repository.getAllByBookmarked() }.isEmpty() }
        // the cached mushaf keeps its own aya 2 (a translation bookmark leaves it alone)
        assertEquals(Repository.MAIN_MUSHAF, QuranViewModel.ayat[1].edition!!.identifier)
    }

    @Test
    fun aRemovalIsStoredWhenTheScreenTurnsAndTheTabStillRefreshes() {
        // Same cache fill as in the first test. Ayat 1 and 2 of the mushaf are then bookmarked.
        QuranViewModel.ayat = runBlocking { repository.getMusahafAyat(Repository.MAIN_MUSHAF) }
        runBlocking { (1..2).forEach { repository.updateBookmarkStatus(it, Repository.MAIN_MUSHAF, true) } }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<BottomNavigationView>(R.id.bottom_app_nav)!!.selectedItemId = R.id.nav_bookmarks
        waitUntil { controller.get().findViewById<RecyclerView>(R.id.recycler_bookmarks)?.adapter?.itemCount == 2 }

        // a removal, then the screen turns: the removal is stored as the old screen goes
        controller.get().findViewById<RecyclerView>(R.id.recycler_bookmarks)!!.row(0).findViewById<View>(R.id.remove_bookmark)!!.performClick()
        // recreate() destroys the activity holding the unsaved removal of position 0 (aya 1) and
        // builds a new one. Storage should then hold only aya 2.
        controller.recreate()
        waitUntil { runBlocking { repository.getAllByBookmarked() }.map { it.number } == listOf(2) }
        // a bookmark made meanwhile shows on the next resume
        runBlocking { repository.updateBookmarkStatus(3, Repository.MAIN_MUSHAF, true) }
        // Aya 3 is bookmarked directly in the repository while the tab is shown, so only a pause
        // and resume can bring it into the list.
        controller.pause().resume()
        // The recreated activity still shows the bookmarks tab, so the nav host holds a
        // BookmarksFragment, and the cast fails otherwise.
        val tab = controller.get().supportFragmentManager.findFragmentById(R.id.main_nav_host) as BookmarksFragment
        // The numbers are sorted because the test does not fix the order of the list.
        waitUntil { tab.bookmarks.map { it.number }.sorted() == listOf(2, 3) }
    }
}
