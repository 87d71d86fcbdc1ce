package app.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine function to load Mushaf content for search operations asynchronously without blocking the UI thread.
 */
internal suspend fun SearchViewModel.loadSearchableMushaf() {
    val listAyat = withContext(Dispatchers.IO) {
        repository.getMusahafAyat("quran-simple-clean")
    }

    // Assigned after returning from IO so the value is set on the calling context.
    ayaLiveData.value = listAyat
}
