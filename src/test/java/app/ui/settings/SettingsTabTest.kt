/*
 * Drives the settings tab of MainActivity under Robolectric: the font size sheet, dark mode, the
 * audio quality dialog and the Arabic interface. Each is checked through the rows the user sees
 * and the values in AppPreferencesHolder.appPreferences. Rows are found by their title text. After
 * each change that recreates the activity, the test fetches the activity and fragment again from
 * the controller. The second test stores a font size id that names another string and expects the
 * medium summary.
 */
package app.ui.settings

import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quran.QuranTestSupport.laidOut
import app.ui.base.AppPreferencesHolder
import app.ui.settings.fontsize.FontSizeDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.synevio.holyquran.R
import com.synevio.holyquran.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class SettingsTabTest {

    @get:Rule
    val api = ApiStandInRule()

    /**
     * Runs every task queued on the main looper, so clicks that post fragment transactions or
     * recreate the activity have finished before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The settings row whose title is [title]. */
    private fun SettingsFragment.row(title: String): View {
        // Only laid-out children are searched, so a row scrolled out of view is not found. single
        // throws when no row, or more than one row, carries the title.
        val rows = listView.laidOut()
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(android.R.id.title)?.text == title }
    }

    private fun MainActivity.settings(): SettingsFragment {
        // Selecting the More item shows the settings. Idling lets the navigation transaction
        // commit before the nav host is queried.
        findViewById<BottomNavigationView>(R.id.bottom_app_nav)!!.selectedItemId = R.id.nav_more
        idle()
        return supportFragmentManager.findFragmentById(R.id.main_nav_host) as SettingsFragment
    }

    /**
     * Resolves the theme's isLightTheme attribute, whose data is non-zero when it is true.
     */
    private fun MainActivity.isLightTheme() =
        TypedValue().also { theme.resolveAttribute(androidx.appcompat.R.attr.isLightTheme, it, true) }.data != 0

    @Test
    fun fontSizeAndDarkModeChangeWhatTheScreenShows() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var activity = controller.get()
        assertTrue(activity.isLightTheme())
        var settings = activity.settings()
        // A lambda, so the row is looked up again on every call rather than held across the
        // change.
        val summary = { settings.row(activity.getString(R.string.font_size_key)).findViewById<TextView>(android.R.id.summary)!!.text.toString() }
        assertEquals(activity.getString(R.string.medium_font_size), summary())

        // the font size sheet lists the sizes with the current one checked; a pick closes it
        settings.row(activity.getString(R.string.font_size_key)).performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(FontSizeDialog.TAG) as FontSizeDialog
        val sizes = sheet.requireView().findViewById<RecyclerView>(R.id.fontSizeRecycler)!!.laidOut()
        assertEquals(4, sizes.childCount)
        // Four sizes are listed, with the second (index 1) checked, matching the medium summary
        // above.
        assertTrue(sizes.getChildAt(1).findViewById<RadioButton>(R.id.selectedTextSizeRadio)!!.isChecked)
        // The third item is the large size, and its string id is what gets stored under
        // SelectedTextSize.
        sizes.getChildAt(2).performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag(FontSizeDialog.TAG))
        assertEquals(R.string.large_font_size, AppPreferencesHolder.appPreferences.getInt("SelectedTextSize", 0))
        assertEquals(activity.getString(R.string.large_font_size), summary())

        // dark mode: the screen comes back in the dark theme, still on the settings
        settings.row(activity.getString(R.string.dark_mode)).performClick()
        idle()
        // Toggling dark mode recreates the activity. The old instance is destroyed and
        // controller.get() returns the new one.
        assertTrue(activity.isDestroyed)
        activity = controller.get()
        assertFalse(activity.isLightTheme())
        settings = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as SettingsFragment
        val darkMode = settings.row(activity.getString(R.string.dark_mode)).findViewById<CheckBox>(android.R.id.checkbox)!!
        assertTrue(darkMode.isChecked)

        // audio quality: the stored choice (medium) is checked; a new one is saved and closes it
        settings.row(activity.getString(R.string.audio_quality_options)).performClick()
        idle()
        // The audio quality dialog is found by its fragment tag, and its view holds one radio
        // button per quality.
        val quality = activity.supportFragmentManager.findFragmentByTag("Dialog-Audio-Quality")!!.requireView()
        assertTrue(quality.findViewById<RadioButton>(R.id.medium_audio_quality)!!.isChecked)
        quality.findViewById<RadioButton>(R.id.high_audio_quality)!!.performClick()
        idle()
        // The getInt default of 1 would come back if nothing were stored, so reading 2 shows the
        // high choice was saved.
        assertEquals(2, AppPreferencesHolder.appPreferences.getInt("Audio-Quality-Key", 1))
        assertNull(activity.supportFragmentManager.findFragmentByTag("Dialog-Audio-Quality"))

        // Arabic interface: the screen comes back with the Arabic labels
        settings.row(activity.getString(R.string.arabic_mode)).performClick()
        idle()
        activity = controller.get()
        // After the switch, the toolbar title and the row titles are in Arabic. The checked box on
        // the row with this title shows a setting kept across both recreations.
        assertEquals("المزيد", activity.findViewById<TextView>(R.id.toolbarTitle)!!.text.toString())
        settings = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as SettingsFragment
        assertTrue(settings.row("الوضع الداكن").findViewById<CheckBox>(android.R.id.checkbox)!!.isChecked)
    }

    @Test
    fun aSizeStoredUnderAnotherBuildsIdShowsAsMedium() {
        // resource ids change between builds: the stored id now names another string
        AppPreferencesHolder.appPreferences.putInt("SelectedTextSize", R.string.yes)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val row = activity.settings().row(activity.getString(R.string.font_size_key))
        assertEquals(activity.getString(R.string.medium_font_size), row.findViewById<TextView>(android.R.id.summary)!!.text.toString())
    }
}
