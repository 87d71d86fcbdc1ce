/*
 * Toggles one ayah's bookmark: the adapter's list entry and the row icon change at once, a toast
 * confirms, then the stored flag is written on the IO dispatcher.
 */
package app.library.read

import app.data.AyahTranslation
import app.ui.base.showShortToast
import com.synevio.holyquran.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookmarkToggleAction(
    private val adapter: ReadTranslationAdapter,
    private val position: Int,
    private val holder: ReadTranslationAdapter.TranslationHolder,
    private val ayah: AyahTranslation
) : () -> Unit {
    override fun invoke() {
        // The new state comes from the adapter's list entry, not the constructor's ayah, so
        // repeated invocations keep alternating.
        val old = adapter.translations[position]
        val updated = old.copy(isBookmarked = !old.isBookmarked)
        adapter.translations[position] = updated
        if (updated.isBookmarked) {
            showShortToast(holder.itemView.context, R.string.bookmard_saved)
            holder.setBookmarked(true)
        } else {
            showShortToast(holder.itemView.context, R.string.bookmark_removed)
            holder.setBookmarked(false)
        }
        // The write is launched but not awaited, so the row changes before the flag is stored.
        adapter.coroutineScope.launch(Dispatchers.IO) {
            adapter.repository.updateBookmarkStatus(
                ayahNumber = ayah.ayaNumber,
                editionCode = ayah.editionInfo.identifier,
                isBookmarked = updated.isBookmarked
            )
        }
    }
}
