/*
 * Lists the downloaded tafseer items and reloads them each time the fragment resumes.
 * onActivityCreated wires the search icon in the activity toolbar, the floating button that opens
 * library management, and a scroll listener that shrinks or extends that button. onResume starts a
 * coroutine that hides the empty-state text, reads the items on the IO dispatcher, then fills the
 * list or shows the empty text. One shared job ties every load to the view's lifetime.
 */
package app.library

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseLoadingFragment
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.ui.MainActivity
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import com.synevio.holyquran.ui.library.manage.ManageLibraryActivity
import com.synevio.holyquran.ui.search.SearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.view.animation.fadeInView
import util.view.animation.fadeOutView

class LibraryFragment : BaseLoadingFragment() {

    lateinit var repository: Repository

    /**
     * Injection runs at construction, so repository is set before any lifecycle callback,
     * including onResume, reads it.
     */
    init {
        MushafApplication.getAppComponent().inject(this)
    }

    private lateinit var parentActivity: MainActivity
    /**
     * Only the job's children are ever cancelled, never the job itself, so the scope stays usable
     * when the view is created again.
     */
    private val job = Job()
    /**
     * The Main dispatcher means code after withContext runs back on the UI thread, where touching
     * views is allowed.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun getLayoutId(): Int = R.layout.fragment_library
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        parentActivity = activity as MainActivity

        parentActivity.setToolbarTitle(R.string.library, R.drawable.ic_search)

        val fab = view!!.findViewById<ExtendedFloatingActionButton>(R.id.add_item_fab)
        fab.setOnClickListener {
            fab.context?.let {
                val intent = Intent(it, ManageLibraryActivity::class.java)
                it.startActivity(intent)
            }
        }

        val layoutManager = view!!.findViewById<RecyclerView>(R.id.recycler_items_library)
                .layoutManager as LinearLayoutManager
        // Any downward scroll (dy > 0) shrinks the button; it extends again only while the first
        // visible item is position 0, so dy = -5 with item 3 at the top leaves it shrunk.
        view!!.findViewById<RecyclerView>(R.id.recycler_items_library).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                when {
                    dy > 0 -> {
                        val button = view!!.findViewById<ExtendedFloatingActionButton>(R.id.add_item_fab)
                        button.shrink()
                    }
                    // An empty list reports no position as -1, which is also below 1, so the
                    // button extends.
                    layoutManager.findFirstVisibleItemPosition() < 1 -> {
                        val button = view!!.findViewById<ExtendedFloatingActionButton>(R.id.add_item_fab)
                        button.extend()
                    }
                }
            }
        })

        // The icon belongs to the activity's toolbar, not this fragment's layout, so it is looked
        // up through parentActivity.
        val searchIcon: ImageView = parentActivity.findViewById(R.id.beginToolbar_icon)
        searchIcon.setOnClickListener{
            parentActivity.startActivity(Intent(parentActivity, SearchActivity::class.java))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the job's children stops any library load still running once the view is gone,
        // so it does not touch a destroyed view; the next resume loads again.
        job.cancelChildren()
    }

    override fun onResume() {
        super.onResume()
        scope.launch {
            // The empty text is hidden first, so it is not left on screen while the load is
            // running.
            fadeOutView(view?.findViewById<View>(R.id.empty_data_text)!!)

            val items = withContext(Dispatchers.IO) { repository.getDownloadedTafseer() }

            showError(false)

            // With no items the old adapter is taken away and the empty-state text fades in.
            if (items.isNotEmpty()) {
                view?.findViewById<RecyclerView>(R.id.recycler_items_library)?.adapter = LibraryAdapter(items)
            } else {
                view?.findViewById<RecyclerView>(R.id.recycler_items_library)?.adapter = null
                view?.findViewById<TextView>(R.id.empty_data_text)?.let {
                    fadeInView(it)
                }
            }
        }
    }
}
