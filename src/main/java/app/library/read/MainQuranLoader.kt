/*
 * Fetches one surah's ayahs for a fixed edition code, whatever translation edition the activity
 * has selected.
 */
package app.library.read

import app.data.AyahTranslation
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity

suspend fun MainQuranLoader(
    activity : ReadLibraryActivity,
    number: Int
): List<AyahTranslation> =
         activity.repository.getQuranBySurah("quran-uthmani-quran-academy", number)
