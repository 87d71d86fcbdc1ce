/*
 * Shows the edition library in two tabs and refreshes an edition's download state once its
 * download ends. onCreate injects the fields, builds the view model, and fetches the editions only
 * when the view model has none yet. showDownloadProgress opens the progress dialog. When the
 * dialog releases, one subscription to the repository's loading and error streams waits for the
 * first end signal and then reloads that edition's state. That subscription is the only state kept
 * between calls: each release replaces it, and it is disposed with the activity.
 */
package com.synevio.holyquran.ui.library.manage

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.download.dialogs.DownloadDialog
import app.library.manage.GetEditionsCoroutine
import app.library.manage.LibraryManageViewModel
import app.library.manage.LibraryPagerAdapter
import app.library.manage.NonEmptyStringFilter
import app.library.manage.UpdateDownloadStateCoroutine
import app.ui.base.BaseActivity
import app.util.obtainViewModel
import app.viewmodel.ViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import kotlinx.coroutines.launch

/**
 * Lists every edition of the API with its download state, translations and tafsirs on two pages
 * ([LibraryPagerAdapter]); a tap on an edition downloads it and shows the progress.
 */
class ManageLibraryActivity : BaseActivity() {
    lateinit var repository: Repository
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: LibraryManageViewModel
    private var downloadEnd: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MushafApplication.appComponent.injectManageLibrary(this)
        setContentView(R.layout.activity_manage_library)
        viewModel = obtainViewModel(this, LibraryManageViewModel::class.java, viewModelFactory)

        val pager = findViewById<ViewPager2>(R.id.library_pager)
        pager.adapter = LibraryPagerAdapter(this)
        TabLayoutMediator(findViewById<TabLayout>(R.id.library_tabs), pager) { tab, position ->
            tab.setText(if (position == 0) R.string.translation else R.string.tafseer)
        }.attach()

        // The view model outlives a rotation, so the editions are fetched only while the value is
        // still null. A loaded empty list is not null, so it is not fetched again.
        if (viewModel.allAvailableEditions.value == null) {
            viewModel.viewModelScope.launch { GetEditionsCoroutine(viewModel)() }
        }
    }

    /**
     * Shows the progress of the running download in a [DownloadDialog] ("Dialog-Progress"); once
     * the download is over (done, failed or cancelled, also after the dialog sent it to the
     * background) the edition's row is refreshed with its new state.
     */
    fun showDownloadProgress(identifier: String) {
        val dialog = DownloadDialog()
        dialog.progressListener = object : DownloadDialog.DownloadProgressListener {
            override fun onReady(listener: DownloadDialog) {
                listener.dismiss()
            }

            override fun onCancel() = Unit

            override fun onError() = Unit

            override fun release() {
                @Suppress("UNCHECKED_CAST")
                val failed = repository.errorStream.filter(NonEmptyStringFilter.INSTANCE as Predicate<String>)
                // A second release would otherwise leave two live subscriptions, and each would
                // launch its own refresh.
                downloadEnd?.dispose()
                // The download counts as ended at a loading value of 30 or more, or at any
                // non-empty error string. firstElement takes only that first signal and then ends
                // the subscription, so the refresh runs at most once per release.
                downloadEnd = Observable.merge(repository.loadingStream.filter { it >= 30 }.map { Unit }, failed.map { Unit })
                    .firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        viewModel.viewModelScope.launch { UpdateDownloadStateCoroutine(viewModel, identifier)() }
                    }
            }
        }
        dialog.show(supportFragmentManager, "Dialog-Progress")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending wait so no refresh is launched after the activity is gone; nothing
        // happens if no download was watched.
        downloadEnd?.dispose()
    }

    companion object
}
