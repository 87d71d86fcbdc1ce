package com.synevio.holyquran.ui.search

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.PopupFactory
import app.search.SearchActionListener
import app.search.SearchResultsAdapter
import app.search.SearchViewModel
import app.search.loadSearchableMushaf
import app.ui.base.BaseActivity
import app.util.obtainViewModel
import app.viewmodel.ViewModelFactory
import com.google.android.material.textfield.TextInputEditText
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Searches the Quran text, or the downloaded translations of one language, for the typed query and
 * lists the ayat found.
 */
class SearchActivity : BaseActivity() {
    lateinit var repository: Repository
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var scope: CoroutineScope

    /** "quran", or the language code of the translations to search. */
    var searchSource = "quran"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before obtainViewModel reads viewModelFactory below.
        MushafApplication.appComponent.injectSearch(this)
        setContentView(R.layout.activity_search)
        val viewModel = obtainViewModel(this, SearchViewModel::class.java, viewModelFactory)
        // Work launched here runs in the view model's scope, not in one owned by this activity.
        scope = viewModel.scope
        // The Quran is searched in its simple clean text, which this loads (and stores) once.
        scope.launch { viewModel.loadSearchableMushaf() }

        findViewById<TextInputEditText>(R.id.search_text_input)
            .setOnEditorActionListener(SearchActionListener(this))

        // One choice for the Quran (in the layout) and one per language of the downloaded
        // translations; each choice carries its source in its tag.
        val sources = findViewById<RadioGroup>(R.id.search_source_group)
        // Every choice must carry a String tag; a button without one throws here when checked.
        sources.setOnCheckedChangeListener { group, checkedId ->
            searchSource = group.findViewById<View>(checkedId).tag as String
        }
        scope.launch {
            // Read off the main thread. distinct keeps one choice per language even when several
            // translations share it.
            val languages = withContext(Dispatchers.IO) { repository.getDownloadedTafseer() }
                .filter { it.type == "translation" }.map { it.language }.distinct()
            languages.forEach { language ->
                sources.addView(RadioButton(this@SearchActivity).apply {
                    // A unique id lets checkedId find exactly this button through findViewById.
                    id = View.generateViewId()
                    tag = language
                    // The name is shown in the device's language: "en" reads "English" on an
                    // English device.
                    text = Locale(language).displayLanguage
                })
            }
        }
    }

    fun showSearchResults(ayat: List<Aya>, query: String) {
        PopupFactory.hide(findViewById<View>(R.id.loading_search_result))
        // The adapter is replaced even when nothing is found, so earlier results do not stay on
        // screen.
        if (ayat.isEmpty()) {
            PopupFactory.show(findViewById<View>(R.id.empty_data_text))
        }
        findViewById<RecyclerView>(R.id.search_results_recycler).adapter =
            SearchResultsAdapter(ayat, searchSource, query)
    }
}
