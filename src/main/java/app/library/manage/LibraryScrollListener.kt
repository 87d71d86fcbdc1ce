/*
 * Keeps the fragment's firstCompletelyVisibleItem in step with the library list's scroll position,
 * updating it on every scroll event.
 */
package app.library.manage

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synevio.holyquran.R

class LibraryScrollListener(private val fragment: LibraryFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This throws if the fragment has no view or the layout manager is not linear, and it
        // yields RecyclerView.NO_POSITION when no row is fully visible.
        val firstCompletelyVisibleItem: Int =
            (fragment.view!!.findViewById<RecyclerView>(R.id.recycler_library_manage).layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition()

        fragment.firstCompletelyVisibleItem = firstCompletelyVisibleItem
    }
}
