/*
 * Tests the library tab of MainActivity together with the edition manager and the library reader.
 * An edition downloaded through DownloadService gets a row in the tab, that row opens
 * ReadLibraryActivity, where an aya can be bookmarked from its popup, and the row also adds
 * dynamic and pinned shortcuts. Robolectric starts no activity by itself, so each screen a click
 * starts is built from shadowOf(app).nextStartedActivity. After every download MainActivity is
 * paused and resumed before the test waits for the row.
 */
package app.library

import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quran.QuranTestSupport.app
import app.quran.QuranTestSupport.clickPopupItem
import app.quran.QuranTestSupport.download
import app.quran.QuranTestSupport.english
import app.quran.QuranTestSupport.repository
import app.quran.QuranTestSupport.runStartedDownload
import app.quran.QuranTestSupport.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.ui.MainActivity
import com.synevio.holyquran.ui.library.manage.ManageLibraryActivity
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.ApiStandInRule

@RunWith(RobolectricTestRunner::class)
class LibraryTabTest {

    @get:Rule
    val api = ApiStandInRule()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun libraryTab(): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Selecting the bottom navigation item switches to the library tab; idle() lets that
        // fragment change run.
        main.get().findViewById<BottomNavigationView>(R.id.bottom_app_nav).selectedItemId = R.id.nav_library
        idle()
        return main
    }

    /**
     * Only the views the list currently has attached, not every adapter item.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    /**
     * Throws NoSuchElementException when no attached row shows that edition name.
     */
    private fun RecyclerView.row(text: String) = rows().first { it.findViewById<TextView>(R.id.edition_name)?.text?.toString() == text }

    /** Downloads [english] as the manager does, then opens its row in the library tab. */
    private fun openEnglishFromTheLibrary(main: ActivityController<MainActivity>): View {
        download(english)
        // The tab lists the new edition only after this pause and resume.
        main.pause().resume()
        val list = main.get().findViewById<RecyclerView>(R.id.recycler_items_library)
        waitUntil { list.childCount == 1 }
        return list.row("Sample English")
    }

    @Test
    fun downloadFromTheManagerListsTheEditionInTheLibrary() {
        val main = libraryTab()
        val empty = main.get().findViewById<View>(R.id.empty_data_text)
        // With nothing downloaded yet the tab shows its empty text.
        waitUntil { empty.visibility == View.VISIBLE }

        main.get().findViewById<View>(R.id.add_item_fab).performClick()
        val manager = Robolectric.buildActivity(ManageLibraryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val editions = manager.findViewById<RecyclerView>(R.id.recycler_library_manage)
        waitUntil { editions.childCount > 0 }
        val row = editions.row("Sample English")
        // Before its download the edition's row reads "0% downloaded".
        assertEquals("0% downloaded", row.findViewById<TextView>(R.id.download_info).text.toString())
        // Tapping the row starts the download and shows the progress dialog, but the service
        // itself is only recorded, not run.
        row.findViewById<View>(R.id.itemLibrary_rootView).performClick()
        idle()
        assertTrue(manager.supportFragmentManager.findFragmentByTag("Dialog-Progress") != null)

        // Running the recorded service downloads the edition, which closes the progress dialog and
        // brings the row to "100% downloaded".
        runStartedDownload()
        waitUntil { manager.supportFragmentManager.findFragmentByTag("Dialog-Progress") == null }
        waitUntil { editions.row("Sample English").findViewById<TextView>(R.id.download_info).text.toString() == "100% downloaded" }

        manager.finish()
        main.pause().resume()
        val library = main.get().findViewById<RecyclerView>(R.id.recycler_items_library)
        waitUntil { library.childCount == 1 }
        assertEquals("Sample English", library.rows()[0].findViewById<TextView>(R.id.edition_name).text.toString())
        // The empty text is hidden once the tab has a row.
        assertEquals(View.GONE, empty.visibility)

        // the screen turns: the same tab lists it again
        main.recreate()
        val again = main.get().findViewById<RecyclerView>(R.id.recycler_items_library)
        waitUntil { again.childCount == 1 }
    }

    @Test
    fun editionOpensAtASurahWhoseAyaIsBookmarkedFromItsPopup() {
        runBlocking { repository.getMusahafAyat(Repository.MAIN_MUSHAF) }
        openEnglishFromTheLibrary(libraryTab()).performClick()
        val reader = Robolectric.buildActivity(ReadLibraryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val ayat = reader.findViewById<RecyclerView>(R.id.recycler_read_library)
        // The reader opens at the first surah, whose sample has 7 ayas.
        waitUntil { ayat.adapter?.itemCount == 7 }

        // the surah drawer: Al-Baqara's sample has 5 ayas
        val surahs = reader.findViewById<RecyclerView>(R.id.recycler_choose_list)
        waitUntil { surahs.childCount > 1 }
        // The second row of the drawer is Al-Baqara.
        surahs.rows()[1].performClick()
        waitUntil { ayat.adapter?.itemCount == 5 }
        // Choosing it stores 2 under "Last-Page-Viewed" followed by the edition identifier.
        assertEquals(2, reader.preferences.getInt("Last-Page-Viewed" + english.identifier, 0))
        val row = ayat.rows()[2]
        // The third row must show the translationText of the third aya that getQuranBySurah
        // returns for surah 2 of the main mushaf.
        val quranText = runBlocking { repository.getQuranBySurah(Repository.MAIN_MUSHAF, 2) }[2].translationText
        assertEquals(quranText, row.findViewById<TextView>(R.id.aya_text).text.toString())

        row.findViewById<View>(R.id.item_read_library_root_view).performClick()
        clickPopupItem(R.string.save_in_bookmarks)
        idle()
        assertTrue(ShadowToast.showedCustomToast(reader.getString(R.string.bookmard_saved), R.id.toast_text))
        // A bookmarked aya's number is drawn in colorAlert.
        assertEquals(ContextCompat.getColor(reader, R.color.colorAlert), row.findViewById<TextView>(R.id.aya_number_library).currentTextColor)
        // The bookmark is written in the background, so the test waits until the repository
        // returns it.
        waitUntil { runBlocking { repository.getAllByBookmarked() }.isNotEmpty() }
        val bookmark = runBlocking { repository.getAllByBookmarked() }.single()
        // Al-Faatiha has 7 ayas here, so the third aya of Al-Baqara is number 7 + 3 = 10.
        assertEquals(listOf(english.identifier, 10), listOf(bookmark.edition!!.identifier, bookmark.number))
    }

    @Test
    fun tapAddsADynamicShortcutAndLongPressOffersAPinnedOne() {
        val row = openEnglishFromTheLibrary(libraryTab())
        val shortcuts = app.getSystemService(ShortcutManager::class.java)!!

        // A tap opens the reader for this edition and adds a dynamic shortcut whose id is the
        // edition identifier.
        row.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ReadLibraryActivity::class.java.name, opened.component!!.className)
        assertEquals(english.identifier, opened.getStringExtra("Reading-Edition-Name"))
        assertEquals(listOf(english.identifier), shortcuts.dynamicShortcuts.map { it.id })

        // performLongClick returns true only when the long press was handled, here by showing the
        // row's menu.
        assertTrue(row.performLongClick())
        clickPopupItem(R.string.add_shortcut)
        // single() fails unless exactly one pinned shortcut exists, and its intent carries the
        // same extra as the tap.
        val pinned = shortcuts.pinnedShortcuts.single()
        assertEquals(english.identifier, pinned.id)
        assertEquals(english.identifier, pinned.intent!!.getStringExtra("Reading-Edition-Name"))
    }
}
