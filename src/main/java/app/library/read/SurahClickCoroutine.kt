/*
 * Reloads the reading list for the chosen surah, saves its number under a key built from the
 * current translation edition, then notifies the activity.
 */
package app.library.read

import com.synevio.holyquran.model.Surah
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity

suspend fun SurahClickCoroutine(activity : ReadLibraryActivity,
    surah: Surah,
) {
    activity.refreshReadingAdapter(surah.number)
    activity.preferences.putInt(
        "Last-Page-Viewed" + activity.translationEdition,
        surah.number)
    activity.onSurahChosen()
}
