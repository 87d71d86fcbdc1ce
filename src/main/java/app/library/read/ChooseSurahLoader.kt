/*
 * Loads the surah list off the main thread, then installs it as the adapter of the activity's
 * choose-list RecyclerView.
 */
package app.library.read

import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.OnItemClickListener
import com.synevio.holyquran.R
import com.synevio.holyquran.model.Surah
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
suspend fun ChooseSurahLoader(
    activity: ReadLibraryActivity,
    listener : SurahSelectListener
)
{
    val surahs = withContext(Dispatchers.IO) {
        activity.repository.getSurahs()
    }
    // The listener must be an OnItemClickListener; its Surah type argument is not checked at
    // runtime.
    activity.findViewById<RecyclerView>(R.id.recycler_choose_list).adapter = SurahAdapter(surahs, listener as OnItemClickListener<Surah>)
}
