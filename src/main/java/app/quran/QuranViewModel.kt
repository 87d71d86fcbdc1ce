/*
 * Serves the mushaf verses to the UI and flips bookmarks. The verses are cached in a companion
 * list shared by every instance, so the repository is queried only while that list is empty.
 * getMainMushaf publishes the list through LiveData, and toggleBookmark swaps in an updated copy.
 */
package app.quran

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.model.Aya
import kotlinx.coroutines.launch

class QuranViewModel(private val repository: Repository) : ViewModel() {
    companion object{
        @JvmField
        var ayat: List<Aya> = listOf()
    }

    private lateinit var mainMushaf: MutableLiveData<List<Aya>>

    val bookmarkedEvent = MutableLiveData<Boolean>()

    fun getMainMushaf(): LiveData<List<Aya>>{
        if(!::mainMushaf.isInitialized)
            mainMushaf = MutableLiveData<List<Aya>>()
        // Launches on every call, so each caller gets the cached list posted again.
        viewModelScope.launch {
            if(ayat.isEmpty())
                ayat = repository.getMusahafAyat("quran-uthmani-quran-academy")
            mainMushaf.value = ayat
        }
        return mainMushaf
    }

    fun toggleBookmark(aya: Aya){
        // indexOfFirst returns -1 for a number not in the list, which makes the assignment below
        // throw.
        val position = ayat.indexOfFirst { it.number == aya.number }
        val newAyat = ayat.toMutableList()
        // The new flag is the opposite of the passed aya's flag, not the stored one's.
        newAyat[position] = aya.copy(isBookmarked = !aya.isBookmarked)
        // Only true is ever posted here, so unbookmarking leaves the event unchanged.
        if(newAyat[position].isBookmarked)
            bookmarkedEvent.value = true
        ayat = newAyat
    }



}
