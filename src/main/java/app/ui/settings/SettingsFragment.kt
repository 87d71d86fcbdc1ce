/*
 * Builds the settings screen from R.xml.app_setting, seeds five checkboxes and the font size
 * summary from stored values, and wires clicks to dialogs, a web page and the licenses screen.
 * Every checkbox change goes through onPreferenceChange, which writes the new value under the same
 * key the setup reads. Dark mode and language changes also recreate the activity, while the other
 * three return early. The font size summary follows TextSizeViewModel, obtained through the
 * activity.
 */
package app.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ui.base.AppPreferencesHolder
import app.ui.settings.fontsize.FontSizeDialog
import app.ui.settings.fontsize.TextSizeViewModel
import com.synevio.holyquran.R
import com.synevio.holyquran.ui.MainActivity
import com.synevio.holyquran.ui.openSourceLicenses.OpenSourceLicenseActivity
import app.prefs.AppPreferences
import java.util.Locale

class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {

    /**
     * Default preferences file; the language change below writes a second instance pointed at
     * another file.
     */
    private val preferences = AppPreferences()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        (activity as MainActivity).setupToolbar(R.string.more)
        setPreferencesFromResource(R.xml.app_setting, rootKey)

        // Each !! requires the key to exist in app_setting, otherwise setup throws here.
        val nightMode: CheckBoxPreference =
            findPreference(getString(R.string.dark_mode))!!
        val arabicMode: CheckBoxPreference =
            findPreference(getString(R.string.arabic_mode))!!
        val translationWithAya: CheckBoxPreference =
            findPreference(getString(R.string.translation_with_aya))!!
        val arabicNumbers: CheckBoxPreference =
            findPreference(getString(R.string.arabic_numbers))!!
        val verticalQuran: CheckBoxPreference =
            findPreference(getString(R.string.vertical_quran_page))!!
        val textSizeSettings: Preference =
            findPreference(getString(R.string.font_size_key))!!

        // Dark mode and Arabic numbers are read without an explicit default, translation defaults
        // to true and vertical page to false.
        nightMode.isChecked = preferences.getBoolean("app-theme-key")
        preferences.getString("app-language-key", "No data")
        // The checked state comes from the current default locale, not from the stored language
        // value.
        arabicMode.isChecked = Locale.getDefault().language == "ar"
        translationWithAya.isChecked =
            preferences.getBoolean("Translation-With-Aya", true)
        arabicNumbers.isChecked = preferences.getBoolean("Arabic-number-key")
        verticalQuran.isChecked =
            preferences.getBoolean("VerticalQuran", false)
        // The stored value is a string resource id, with medium size used when none was chosen.
        // Ids change between builds, so any id other than a font size's counts as medium, as in
        // AppUtils.setTextSize.
        val textSize = AppPreferencesHolder.appPreferences.getInt("SelectedTextSize",
                R.string.medium_font_size)
        val sizes = intArrayOf(R.string.small_font_size, R.string.large_font_size,
                R.string.x_large_font_size)

        textSizeSettings.summary = getString(if (textSize in sizes) textSize else R.string.medium_font_size)

        // Only these five checkboxes get this listener, which is why onPreferenceChange can cast
        // newValue to Boolean.
        nightMode.onPreferenceChangeListener = this
        arabicMode.onPreferenceChangeListener = this
        translationWithAya.onPreferenceChangeListener = this
        arabicNumbers.onPreferenceChangeListener = this
        verticalQuran.onPreferenceChangeListener = this

        findPreference<Preference>(getString(R.string.font_size_key))!!.setOnPreferenceClickListener {
            val fontSizeDialog = FontSizeDialog()
            fontSizeDialog.show(parentFragmentManager, FontSizeDialog.TAG)
            // Scoped to the activity, so repeated clicks get the same instance while the activity
            // lives.
            val textSizeViewModel =
                ViewModelProvider(activity!!).get(
                    TextSizeViewModel::class.java)
            // The observer of an earlier click is replaced, so one observer follows the size.
            textSizeViewModel.selectedTextSize.removeObservers(this)
            // The value is a string resource id; LiveData delivers its current value at once if
            // one is set, and it drops the observer when this fragment is destroyed.
            textSizeViewModel.selectedTextSize.observe(this) {
                textSizeSettings.summary = getString(it)
            }
            // true marks the click as handled.
            true
        }

        findPreference<Preference>(getString(R.string.data_disclaimer))!!.setOnPreferenceClickListener {
            // Skipped when the fragment has no context.
            context?.let {
                val dataDisclaimerLink =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://alquran.cloud/"))
                it.startActivity(dataDisclaimerLink)
            }
            true
        }

        findPreference<Preference>(getString(R.string.audio_quality_options))!!.setOnPreferenceClickListener {
            AudioQualityDialog().show(parentFragmentManager, "Dialog-Audio-Quality")
            true
        }

        findPreference<Preference>(getString(R.string.open_source_license))!!.setOnPreferenceClickListener {
            context?.let {
                val licensesIntent = Intent(it, OpenSourceLicenseActivity::class.java)
                it.startActivity(licensesIntent)
            }
            true
        }
    }

    /**
     * Returning true lets the preference keep and show newValue.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val checked = newValue as Boolean

        when (preference.key) {

            // The dark mode and language cases fall out of the when to reach recreate, and the
            // other keys return true before it.
            getString(R.string.dark_mode) -> {
                preferences.putBoolean("app-theme-key", checked)
            }

            getString(R.string.arabic_mode) -> {
                // The checkbox maps to exactly two languages: checked gives ar, unchecked gives
                // en.
                val appLanguage = (if (checked) "ar" else "en")
                preferences.putString("app-language-key", appLanguage)
                val context = requireActivity()
                // The chosen language is also kept in its own preferences file
                val languagePreferences = AppPreferences()
                languagePreferences.sharedPreferencesFileName = "language"
                languagePreferences.putString("app-language-key", appLanguage)

                val locale = Locale(appLanguage)
                // Changes the JVM default locale, which is also what setup reads back to tick
                // arabicMode.
                Locale.setDefault(locale)

                val resources = context.resources
                val configuration = resources.configuration

                // From API 24 the configuration gets the locale through setLocale, while older
                // versions set the locale field and push it with updateConfiguration. Both set the
                // layout direction, for example right-to-left for ar.
                if (SDK_INT >= Build.VERSION_CODES.N) {
                    configuration.setLocale(locale)
                    configuration.setLayoutDirection(locale)
                    context.createConfigurationContext(configuration)
                } else {
                    configuration.locale = locale
                    configuration.setLayoutDirection(locale)
                    resources.updateConfiguration(configuration, resources.displayMetrics)
                }
            }
            getString(R.string.vertical_quran_page) -> {
                preferences.putBoolean("VerticalQuran", checked)
                return true
            }
            getString(R.string.arabic_numbers) -> {
                preferences.putBoolean("Arabic-number-key", checked)
                return true
            }
            getString(R.string.translation_with_aya) -> {
                preferences.putBoolean("Translation-With-Aya", checked)
                return true
            }
            else -> return true
        }

        // Recreate Activity to update both of dark theme and Arabic layout
        activity?.recreate()
        return true
    }

    companion object

}
