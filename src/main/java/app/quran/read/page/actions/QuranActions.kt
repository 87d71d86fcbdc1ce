/*
 * Builds the popup menu for a tapped aya and runs the chosen action through the activity's
 * coroutine scope and fragment manager. The app component fills the repository and view-model
 * factory during construction, before the QuranViewModel is obtained.
 */
package app.quran.read.page.actions

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.common.PopupFactory
import app.quran.QuranViewModel
import app.quran.translation.menu.TranslationBottomSheet
import app.quran.wordbyword.WordByWordDataCoroutine
import app.quran.wordbyword.WordByWordDialog
import app.quran.wordbyword.WordByWordViewModel
import app.quran.wordbyword.WordFinder
import app.reciter.play.ReciterBottomSheet
import app.text.ArabicNumerals
import app.ui.base.AppPreferencesHolder
import app.util.obtainViewModel
import app.viewmodel.ViewModelFactory
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * What a tap on an aya of the reader offers: bookmark on/off, its translations, word by word and
 * recitation from this aya.
 */
class QuranActions(val activity: ReadQuranActivity) {

    @Inject
    lateinit var repository: Repository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    init {
        // This must stay above the viewModel initializer, because Kotlin runs initializers in
        // declaration order and that one reads viewModelFactory. Moved after it, the lateinit read
        // would throw.
        MushafApplication.appComponent.injectQuranActions(this)
    }

    /**
     * Obtained once, when QuranActions is constructed.
     */
    val viewModel: QuranViewModel = obtainViewModel(activity, QuranViewModel::class.java, viewModelFactory)

    fun onAyaClicked(aya: Aya, view: View) {
        PopupFactory.popupMenu {
            // When the dark-theme preference is on, the menu takes the dark style; otherwise the
            // library's default style stays.
            if (AppPreferencesHolder.appPreferences.getBoolean("app-theme-key", false))
                style = R.style.Widget_MPM_Menu_Dark_DarkBackground
            section {
                item {
                    // The label and the later message both read aya.isBookmarked as it was when
                    // the menu was built. A bookmarked aya therefore offers removal and reports
                    // it.
                    label = activity.getString(if (aya.isBookmarked) R.string.aya_remove_bookmark else R.string.save_in_bookmarks)
                    callback = {
                        activity.scope.launch(Dispatchers.IO) {
                            // Launched on the IO dispatcher so the bookmark update runs off the
                            // main thread.
                            updateBookmarkCoroutine(aya, if (aya.isBookmarked) R.string.bookmark_removed else R.string.bookmard_saved)
                        }
                    }
                }
                item {
                    label = activity.getString(R.string.translation)
                    // The sheet gets the aya by its number in the mushaf, stored under the key
                    // numberInMusahaf.
                    callback = {
                        TranslationBottomSheet().apply { arguments = bundleOf("numberInMusahaf" to aya.number) }
                            .show(activity.supportFragmentManager, TranslationBottomSheet.TAG)
                    }
                }
                item {
                    label = activity.getString(R.string.word_by_word)
                    callback = { showWordByWord(aya) }
                }
                item {
                    label = activity.getString(R.string.play_recitation)
                    callback = { ReciterBottomSheet.Companion.show(activity.supportFragmentManager, aya, false) }
                }
            }
        }.show(activity, view)
    }

    /** Lists the aya's words with their meanings; the edition is downloaded first when missing. */
    fun showWordByWord(aya: Aya) {
        // The text is split on single spaces, and pieces left empty after removing diacritics are
        // dropped. For example, "a  b" splits into a, an empty piece and b, and only a and b
        // remain.
        activity.scope.launch {
            // Results go into the activity-scoped WordByWordViewModel before the dialog is shown,
            // so the dialog finds them as it opens.
            WordByWordDataCoroutine(
                aya.text.split(" ").filter { ArabicNumerals.removeDiacritics(it).isNotEmpty() },
                aya, WordFinder(repository), mutableListOf(),
                onResult = {
                    ViewModelProvider(activity).get(WordByWordViewModel::class.java).wordsLiveData.value = it
                    WordByWordDialog().show(activity.supportFragmentManager, null)
                },
                onDone = { activity.scope.launch { downloadWordByWordCoroutine(aya) } }
            )
        }
    }
}
