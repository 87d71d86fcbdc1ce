/*
 * Shows the bookmarked ayas. Each resume rebuilds the list through RefreshBookmarksLauncher, which
 * reads this fragment's repository, scope and views and writes back bookmarks and
 * bookmarksAdapter. Ayas put in pendingBookmarks are handed to deleteBookmarksPermanently in
 * onDestroy on the IO dispatcher. The injection in init must have set repository and
 * viewModelFactory before onActivityCreated and onResume read these lateinit fields.
 */
package app.ui.bookmarks

import android.os.Bundle
import app.ui.base.BaseLoadingFragment
import app.viewmodel.ViewModelFactory
import app.quran.QuranViewModel
import app.util.obtainViewModel
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.ui.MainActivity
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BookmarksFragment : BaseLoadingFragment() {

    init {
        MushafApplication.appComponent().inject(this)
    }

    val job = Job()
    /**
     * Coroutines launched here run on the main thread unless they switch dispatcher, and all of
     * them are children of job.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + job)
    var selectedIndex = -1
    var selectedAya: Aya? = null
    private val layoutId = R.layout.fragment_bookmarks
    private lateinit var viewModel: QuranViewModel
    val quranViewModel get() = viewModel
    var bookmarks: MutableList<Aya> = ArrayList()
    lateinit var bookmarksAdapter: BookmarksAdapter

    lateinit var repository: Repository
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Deletions queued here are applied when the fragment is destroyed, off the main thread.
     */
    val pendingBookmarks = ArrayList<Aya>()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).setupToolbar(R.string.bookmarks)
        // quranViewModel reads this lateinit field, so it throws if read before this line has run.
        viewModel = obtainViewModel(this, QuranViewModel::class.java, viewModelFactory)
    }

    override fun onResume() {
        super.onResume()
        RefreshBookmarksLauncher(this)()
    }

    override fun onDestroy() {
        super.onDestroy()
        // With nothing queued, no coroutine is launched.
        if (pendingBookmarks.isNotEmpty()) {
            coroutineScope.launch(Dispatchers.IO) {
                deleteBookmarksPermanently()
            }
        }
    }

    override fun getLayoutId() = layoutId

}
