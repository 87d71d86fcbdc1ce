/*
 * Fetches one surah's ayahs in the activity's translation edition, which is read at each call.
 */
package app.library.read

import app.data.AyahTranslation
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity

suspend fun TranslationQuranLoader(
    activity : ReadLibraryActivity,
    number: Int
):
    List<AyahTranslation> = activity.repository
    .getQuranBySurah(activity.translationEdition, number)
