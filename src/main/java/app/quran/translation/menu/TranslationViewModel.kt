package app.quran.translation.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PreferenceStore
import com.synevio.holyquran.framework.data.repo.Repository
import kotlinx.coroutines.launch
import model.TranslationSelection

/**
 * The translation sheet's choice of editions: the downloaded text editions, split into those picked
 * in the popup (saved under "last used translation", in that order) and the others.
 */
class TranslationViewModel(val repository: Repository, private val tinyDb: PreferenceStore) : ViewModel() {

    val _translations = MutableLiveData<TranslationSelection>()

    suspend fun getTranslationOfAya(ayaNumber: Int) {
        val editions = DownloadedEditionsFetcher(this)()
        // Saved identifiers keep their saved order. Those with no downloaded edition are dropped
        // instead of failing.
        val selected = tinyDb.getStringList("last used translation").mapNotNull { identifier ->
            editions.firstOrNull { it.identifier == identifier }
        }
        // The remaining editions keep their fetched order. LiveData.setValue must run on the main
        // thread, which is where viewModelScope launches in saveSelection.
        _translations.value = TranslationSelection(selected, editions - selected, ayaNumber)
    }

    /** Shows the aya again with the selection just saved. */
    fun saveSelection(numberInMusahaf: Int) {
        viewModelScope.launch { getTranslationOfAya(numberInMusahaf) }
    }

    companion object {
        @JvmStatic
        suspend fun getTranslationOfAya(viewModel: TranslationViewModel, ayaNumber: Int) =
            viewModel.getTranslationOfAya(ayaNumber)
    }
}
