/*
 * Tests the translation bottom sheet opened from an aya popup in the reader, after two translation
 * editions are downloaded. With none chosen it shows one translation, and after the choice changes
 * it shows one translation per chosen edition and stores the identifiers under "last used
 * translation" in PreferenceStore. choose() toggles the choice popup's checkboxes to match the
 * wanted list.
 */
package app.quran.translation.menu

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.preferences.PreferenceStore
import app.quran.QuranTestSupport.app
import app.quran.QuranTestSupport.clickPopupItem
import app.quran.QuranTestSupport.download
import app.quran.QuranTestSupport.english
import app.quran.QuranTestSupport.openReader
import app.quran.QuranTestSupport.popupRows
import app.quran.QuranTestSupport.tapAya
import app.quran.QuranTestSupport.waitUntil
import com.google.android.material.checkbox.MaterialCheckBox
import com.synevio.holyquran.R
import com.synevio.holyquran.model.Edition
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ApiStandInRule

@RunWith(RobolectricTestRunner::class)
class TranslationBottomSheetTest {

    @get:Rule
    val api = ApiStandInRule()

    /** Checks exactly the editions named [english] in the choice popup, then closes it. */
    private fun choose(sheet: TranslationBottomSheet, vararg english: String) {
        sheet.requireView().findViewById<TextView>(R.id.translation_selection)!!.performClick()
        // Every popup row except the last carries an edition checkbox.
        popupRows().dropLast(1).forEach {
            val box = it.findViewById<MaterialCheckBox>(R.id.checkbox_option)!!
            // "in" binds before "!=", so a row is clicked only when its checked state differs from
            // whether its text is wanted, leaving already matching rows alone.
            if (box.isChecked != it.findViewById<TextView>(R.id.text_option)!!.text in english) it.performClick()
        }
        // Closes the choice popup before the sheet's list is read.
        shadowOf(app).latestPopupWindow.dismiss()
    }

    private fun shown(sheet: TranslationBottomSheet): List<String> {
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_translation)!!
        // Reads only the rows the list has attached.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.translation_text)!!.text.toString() }
    }

    @Test
    fun sheetShowsTheChosenEditionsAndSavesAChangedChoice() {
        download(english)
        download(Edition("fr.sample", "fr", "Exemple français", "Sample French translation", "text", "translation"))
        val reader = openReader(bundleOf("start-at-page" to 1))
        tapAya(reader, 1, 1)
        clickPopupItem(R.string.translation)
        waitUntil { reader.supportFragmentManager.fragments.any { it is TranslationBottomSheet && it.view != null } }
        val sheet = reader.supportFragmentManager.fragments.filterIsInstance<TranslationBottomSheet>().single()
        // None chosen yet: the first downloaded edition.
        waitUntil { shown(sheet).size == 1 }

        choose(sheet, "Sample English translation", "Sample French translation")
        waitUntil { shown(sheet).size == 2 }
        // Both editions are saved, English first.
        assertEquals(listOf("en.sample", "fr.sample"), PreferenceStore(app).getStringList("last used translation"))
        // The first translation shown is the English text of aya 1:1.
        assertEquals("Sample translation of verse 1:1, about light.", shown(sheet)[0])

        choose(sheet, "Sample French translation")
        waitUntil { shown(sheet).size == 1 }
        // Unchecking English leaves only the French identifier saved.
        assertEquals(listOf("fr.sample"), PreferenceStore(app).getStringList("last used translation"))
    }
}
