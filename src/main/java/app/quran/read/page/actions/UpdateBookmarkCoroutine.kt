/*
 * Saves the aya's flipped bookmark flag to the repository. Then, on the main dispatcher, it shows
 * a short toast for the position and toggles the bookmark in the view model.
 */
package app.quran.read.page.actions

import app.ui.base.ToastUtils
import com.synevio.holyquran.model.Aya
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun QuranActions.updateBookmarkCoroutine(aya: Aya, position: Int) {
    repository.updateBookmarkStatus(aya.number, aya.edition!!.identifier, !aya.isBookmarked)
    withContext(Dispatchers.Main) {
        ToastUtils.showShortToast(activity, position)
        viewModel.toggleBookmark(aya)
    }
}
