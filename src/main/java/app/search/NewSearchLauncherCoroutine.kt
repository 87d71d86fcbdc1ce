/*
 * Starts a search on the activity's scope and returns its Job, so the caller can keep or cancel
 * it. The query comes from the search field, and the progress bar is shown before the
 * IO-dispatcher search. The results and query then go to showSearchResults.
 */
package app.search

import android.widget.ProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.synevio.holyquran.R
import com.synevio.holyquran.ui.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.PopupFactory

/**
 * Coroutine function to perform search operations asynchronously without blocking the UI thread.
 */
internal fun SearchActivity.launchSearch(): Job {
    return scope.launch {
        val text = findViewById<TextInputEditText>(R.id.search_text_input).text.toString()

        // Any searchSource other than "quran" is passed through as the translation source name.
        val searchResult = if (searchSource == "quran") {
            PopupFactory.show(findViewById<ProgressBar>(R.id.loading_search_result))
            withContext(Dispatchers.IO) {
                repository.searchQuran(text, "quran-simple-clean")
            }
        } else {
            PopupFactory.show(findViewById<ProgressBar>(R.id.loading_search_result))
            withContext(Dispatchers.IO) {
                repository.searchTranslation(text, searchSource)
            }
        }

        showSearchResults(searchResult, text)
    }
}
