/*
 * Fills the home tab once the view model's main mushaf arrives. It first shows the bottom
 * navigation, then lists only the ayas that begin a new surah or juz. The toolbar icons and the
 * floating button get their listeners before any data comes in. Dependencies are injected when the
 * fragment is constructed.
 */
package app.quran

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.PopupFactory
import app.prefs.AppPreferences
import app.ui.base.BaseLoadingFragment
import app.util.obtainViewModel
import app.viewmodel.ViewModelFactory
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.synevio.holyquran.R
import com.synevio.holyquran.ui.MainActivity
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import javax.inject.Inject

/**
 * The home tab: the index of the mushaf, one row for each aya that opens a surah or a juz. The
 * toolbar opens search and resumes the last page read; the button asks for a page.
 */
class HomeFragment : BaseLoadingFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var parentActivity: MainActivity

    @JvmField
    val preferences = AppPreferences()

    /**
     * Injecting in the initializer fills viewModelFactory before any lifecycle callback runs, and
     * onActivityCreated needs it.
     */
    init {
        MushafApplication.appComponent.injectHomeFragment(this)
    }

    override fun getLayoutId() = R.layout.fragment_home

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        parentActivity = requireActivity() as MainActivity
        parentActivity.setToolbar(R.string.quran, R.drawable.ic_search, R.drawable.ic_last_page)
        parentActivity.findViewById<ImageView>(R.id.beginToolbar_icon).apply {
            // One listener class serves both toolbar icons. Its first argument, 1 here and 0
            // below, tells the two apart.
            setOnClickListener(QuranNavClickListener(1, this, this@HomeFragment))
        }
        parentActivity.findViewById<ImageView>(R.id.endToolbar_icon).apply {
            setOnClickListener(QuranNavClickListener(0, this, this@HomeFragment))
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_index)
        val layoutManager = LinearLayoutManager(requireContext())
        // The same layout manager goes to FastPageScrollListener, so the listener reads this
        // list's positions.
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(FastPageScrollListener(this, layoutManager))
        val fab = requireView().findViewById<ExtendedFloatingActionButton>(R.id.fast_page_transition)
        fab.setOnClickListener(NavigateDialogClickListener(fab, this))

        // An empty list is ignored, so the navigation stays hidden and no adapter is set until the
        // ayas arrive.
        obtainViewModel(this, QuranViewModel::class.java, viewModelFactory).getMainMushaf()
            .observe(viewLifecycleOwner) { ayat ->
                if (ayat.isEmpty()) return@observe
                // MainActivity hides the navigation while the mushaf is not loaded.
                PopupFactory.show(parentActivity.findViewById<View>(R.id.bottom_app_nav))
                // Keeps the first aya and every aya whose juz or surah differs from the one before
                // it. For example, juz/surah pairs 1/1, 1/1, 1/2, 2/2 keep indices 0, 2 and 3.
                recyclerView.adapter = AyaAdapter(ayat.filterIndexed { i, aya ->
                    i == 0 || aya.juz != ayat[i - 1].juz || aya.surah_number != ayat[i - 1].surah_number
                }, false)
            }
    }

    companion object {
        /**
         * JvmField exposes this to Java callers as a plain static field of HomeFragment.
         */
        @JvmField
        var pageCode = 0
    }
}
