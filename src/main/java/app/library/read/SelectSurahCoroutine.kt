package app.library.read

import com.synevio.holyquran.model.Surah
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine SurahSelectListener launches in the activity scope: loads the chosen surah.
 * [completion] is unused (the launch passes null).
 */
class SelectSurahCoroutine(
    private val activity: ReadLibraryActivity,
    private val surah: Surah,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is not used; the surah is loaded for the held activity.
        SurahClickCoroutine(activity, surah)
    }
}
