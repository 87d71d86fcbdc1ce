/*
 * Checks that the last page shortcut opens the Quran reader at the page stored in AppPreferences.
 * ShortcutsActivity is built from the shortcut's intent; it must finish at once and start exactly
 * two activities. The reader intent is then opened through openReader to read the ViewPager2's
 * current item.
 */
package com.synevio.holyquran.ui.common.sharedComponent

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppPreferences
import app.quran.QuranTestSupport.app
import app.quran.QuranTestSupport.openReader
import com.synevio.holyquran.R
import com.synevio.holyquran.ui.MainActivity
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ApiStandInRule

@RunWith(RobolectricTestRunner::class)
class LastPageShortcutTest {

    @get:Rule
    val api = ApiStandInRule()

    @Test
    fun lastPageShortcutOpensTheReaderAtTheSavedPage() {
        // Stores 1 under Last-Page-Viewed. The final assertion expects the pager at that same
        // value.
        AppPreferences().putInt("Last-Page-Viewed", 1)
        // the intent of the "lastPage" shortcut in res/xml/shortcuts.xml
        val shortcut = Intent("com.synevio.holyquran.ui.commen.last_page")
            .setClassName(app.packageName, ShortcutsActivity::class.java.name)
        val activity = Robolectric.buildActivity(ShortcutsActivity::class.java, shortcut).setup().get()
        assertTrue(activity.isFinishing)

        // the reader is started last, over the main screen, and the shortcut does not start itself again
        val reader = shadowOf(app).nextStartedActivity
        // The reader intent is read first and MainActivity's second. The null after them shows
        // there is no third start, such as the shortcut itself.
        assertEquals(ReadQuranActivity::class.java.name, reader.component!!.className)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)

        // The pager's current item must equal the stored value 1.
        assertEquals(1, openReader(reader).findViewById<ViewPager2>(R.id.quranViewpager)!!.currentItem)
    }
}
