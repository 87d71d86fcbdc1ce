/*
 * Loads every edition paired with its download state from the view model's repository on the IO
 * dispatcher, then stores that list in the view model's allAvailableEditions. The nested class
 * does the repository read, and the outer class switches threads and publishes the result.
 */
package app.library.manage

import com.synevio.holyquran.model.DownloadingState
import com.synevio.holyquran.model.Edition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEditionsCoroutine(private val viewModel: LibraryManageViewModel) {

    suspend operator fun invoke() {
        val repoLoadedData: List<Pair<Edition, DownloadingState>>? =
            withContext(Dispatchers.IO) { EditionsDataCoroutine(viewModel).invoke() }
        // This runs after withContext returns, so on the caller's dispatcher, and a null result
        // from the repository is stored as is.
        viewModel.allAvailableEditions.value = repoLoadedData
    }

    class EditionsDataCoroutine(private val viewModel: LibraryManageViewModel) {
        suspend operator fun invoke(): List<Pair<Edition, DownloadingState>>? {
            return viewModel.repository.getAllEditionsWithState()
        }
    }
}
