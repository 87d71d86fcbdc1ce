/*
 * Loads bookmarked ayas from the repository on the IO dispatcher and orders them by edition type.
 * Back on the fragment's main-thread scope, it either shows them in the recycler or shows the
 * empty-data text.
 */
package app.ui.bookmarks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synevio.holyquran.R
import com.synevio.holyquran.model.Aya
import app.common.hide
import app.common.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class RefreshBookmarksLauncher(private val owner: BookmarksFragment) {
    /**
     * The loading coroutine is a child of the fragment's job, not of runBlocking, so invoke
     * returns once it is launched and before the data arrives.
     */
    operator fun invoke() = runBlocking {
        owner.coroutineScope.launch {
            owner.bookmarks = withContext(Dispatchers.IO) { owner.repository.getAllByBookmarked() }
            if (owner.bookmarks.size > 1) owner.bookmarks.sortWith(AyaEditionComparator())
            if (owner.bookmarks.isNotEmpty()) {
                val emptyDataText = owner.view?.findViewById<View>(R.id.empty_data_text)!!
                emptyDataText.hide()

                owner.bookmarksAdapter = BookmarksAdapter(owner.bookmarks, owner)
                val recyclerBookmarks =
                    owner.view?.findViewById<RecyclerView>(R.id.recycler_bookmarks)!!
                recyclerBookmarks.adapter = owner.bookmarksAdapter
            } else owner.view?.findViewById<View>(R.id.empty_data_text)!!.show()
        }
    }

    class AyaEditionComparator : Comparator<Aya> {
        /**
         * Sorts ascending by edition type and throws if either aya has no edition; sortWith is
         * stable, so ayas of equal type keep repository order.
         */
        override fun compare(a: Aya, b: Aya) =
            compareValues(a.edition!!.type, b.edition!!.type)
    }
}
