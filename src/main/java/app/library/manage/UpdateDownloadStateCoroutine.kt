/*
 * Refreshes one edition's download state inside the cached allAvailableEditions list. The nested
 * class rebuilds the list on the IO dispatcher, querying the repository only for the matching
 * edition, and the outer class writes the new list back.
 */
package app.library.manage

import com.synevio.holyquran.model.DownloadingState
import com.synevio.holyquran.model.Edition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDownloadStateCoroutine(
    private val viewModel: LibraryManageViewModel,
    private val editionId: String
) {

    suspend operator fun invoke() {
        val editions: List<Pair<Edition, DownloadingState>>? =
            withContext(Dispatchers.IO) { EditionDownloadStateCoroutine(viewModel, editionId).invoke() }
        viewModel.allAvailableEditions.value = editions
    }

    class EditionDownloadStateCoroutine(
        private val viewModel: LibraryManageViewModel,
        private val editionId: String
    ) {
        suspend operator fun invoke(): List<Pair<Edition, DownloadingState>>? {
            // A null list gives null, and each non-matching pair is kept unchanged.
            return viewModel.allAvailableEditions.value?.map {
                // With identifiers a, b and c and editionId b, only b's state is reloaded; any
                // duplicate b entries are each queried.
                if (it.first.identifier == editionId) {
                    val newState = viewModel.repository.getDownloadState(editionId)
                    val updated: Pair<Edition, DownloadingState> = Pair(it.first, newState)
                    // This return leaves only the lambda, so mapping continues with the next
                    // entry.
                    return@map updated
                }
                it
            }
        }
    }
}
