/*
 * Fills one page of the manage-library screen from the activity's shared view model. On each
 * emission of the available editions it keeps those of this page's kind, sorts them with
 * LanguageComparator and replaces the list adapter. The page kind comes from the arguments that
 * newInstance sets, and the scroll position is restored after every rebuild.
 */
package app.library.manage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synevio.holyquran.R
import com.synevio.holyquran.model.DownloadingState
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.ui.library.manage.ManageLibraryActivity

/**
 * One page of [ManageLibraryActivity]: the translations, or the tafsirs ([isTafsir]), with their
 * download state, grouped by language. A tap downloads the edition ([EditionDownloadClickHandler]).
 */
class LibraryFragment : Fragment(R.layout.fragment_library_manage) {

    lateinit var parentActivity: ManageLibraryActivity

    /** The first completely visible row, kept while the list is rebuilt with new states. */
    var firstCompletelyVisibleItem: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast ties this fragment to ManageLibraryActivity as its host; any other host throws
        // a ClassCastException.
        parentActivity = requireActivity() as ManageLibraryActivity
        val isTafsir = requireArguments().getBoolean(IS_TAFSIR)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_library_manage)
        recyclerView.addOnScrollListener(LibraryScrollListener(this))
        // Observing with the view's lifecycle stops updates once the view is destroyed, even while
        // the fragment itself lives on.
        parentActivity.viewModel.allAvailableEditions.observe(viewLifecycleOwner) { editions ->
            val page = (editions ?: return@observe)
                .filter { (it.first.type == "tafsir") == isTafsir }
                .sortedWith(LanguageComparator<Any>())
            @Suppress("UNCHECKED_CAST")
            val onItemClick = EditionDownloadClickHandler(this) as (Edition, DownloadingState) -> Unit
            // A new adapter on every emission resets the scroll, so the saved row is restored just
            // below. maxOf turns a negative position such as -1 into the top.
            recyclerView.adapter = EditionListAdapter(page, onItemClick)
            (recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPosition(maxOf(firstCompletelyVisibleItem, 0))
        }
    }

    companion object {
        private const val IS_TAFSIR = "is-tafsir"

        @JvmStatic
        fun newInstance(isTafsir: Boolean) = LibraryFragment().apply {
            // Arguments survive the fragment being recreated, unlike constructor values, so the
            // page kind is read back from here.
            arguments = Bundle().apply { putBoolean(IS_TAFSIR, isTafsir) }
        }
    }
}
