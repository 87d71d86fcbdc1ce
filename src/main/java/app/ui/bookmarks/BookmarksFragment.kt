package app.ui.bookmarks

import android.os.Bundle
import app.ui.base.BaseLoadingFragment
import app.ui.base.ViewModelFactory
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

/**
 * Lists bookmarked ayas, loading them through RefreshBookmarksLauncher into the shared coroutine
 * scope.
 */
class BookmarksFragment : BaseLoadingFragment() {

    /**
     * Injection runs at construction, so repository and viewModelFactory are set before any
     * lifecycle callback reads them.
     */
    init {
        MushafApplication.appComponent().inject(this)
    }

    private val job = Job()
    /**
     * Work launched here runs on the main thread unless a dispatcher is given, and all of it
     * shares this one job.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + job)
    private var selectedIndex = -1
    private var selectedAya: Aya? = null
    private val layoutId = R.layout.fragment_bookmarks
    private lateinit var viewModel: QuranViewModel
    /**
     * Replaced as a whole by each refresh rather than updated in place.
     */
    var bookmarks: MutableList<Aya> = ArrayList()
    lateinit var bookmarksAdapter: BookmarksAdapter

    lateinit var repository: Repository
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Deletions queued here are handled again on the next resume, off the main thread.
     */
    private val pendingBookmarks = ArrayList<Aya>()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).setupToolbar(R.string.bookmarks)
        viewModel = obtainViewModel(this, QuranViewModel::class.java, viewModelFactory)
    }

    override fun onResume() {
        super.onResume()
        if (pendingBookmarks.isNotEmpty()) {
            coroutineScope.launch(Dispatchers.IO) {
                DeleteBookmarksContinuation(this@BookmarksFragment)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The refresh launches into the scope but only touches the view after loading, so by then
        // the view may be gone.
        RefreshBookmarksLauncher(this)()
    }

    override fun getLayoutId() = layoutId

}
