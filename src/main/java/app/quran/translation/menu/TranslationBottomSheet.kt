/*
 * Shows the translations of one aya in a bottom sheet and lets the user choose which editions
 * appear. onActivityCreated observes the view model's _translations, then asks the view model for
 * the aya number passed in the arguments. Each emission loads one aya per chosen edition on the IO
 * dispatcher, fills the recycler and rebinds the language label. The label's popup edits a copy of
 * the selection and saves it on dismiss. All coroutines run in a main-thread scope that onDestroy
 * cancels.
 */
package app.quran.translation.menu

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.ViewModelFactory
import app.ui.base.AppPreferencesHolder
import app.ui.base.BaseActivity
import app.ui.base.ToastUtils
import app.download.dialogs.BaseFragment
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import app.common.PopupFactory
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.TranslationSelection

class TranslationBottomSheet : BaseFragment(R.layout.dialog_translation) {

    @Inject
    lateinit var repository: Repository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Parent of every coroutine started here, so cancelling it in onDestroy stops pending loads.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(TranslationViewModel::class.java)
    }

    /**
     * Injection runs at construction, so repository and viewModelFactory are set before the lazy
     * viewModel is first read.
     */
    init {
        MushafApplication.appComponent.inject(this)
    }

    /**
     * When nothing is selected but some editions are unselected, only the first unselected one is
     * shown. For example, selected [] and unselected [A, B] load A only. When both lists are
     * empty, the result is empty. Otherwise only the selected editions load, and the unselected
     * ones are ignored.
     */
    private suspend fun fetchTranslations(translations: TranslationSelection, numberInMusahaf: Int) =
        (when {
            translations.unSelectedEditions.isNotEmpty() && translations.selectedEditions.isEmpty() -> listOf(
                translations.unSelectedEditions[0]
            )
            translations.unSelectedEditions.isEmpty() && translations.selectedEditions.isEmpty() -> emptyList<Edition>()
            else -> {
                translations.selectedEditions
            }
        }).map { edition ->
            repository.getAyaByNumberInMusahaf(edition.identifier, numberInMusahaf)
        }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel._translations.observe(viewLifecycleOwner, Observer {
            scope.launch {
                val result = withContext(Dispatchers.IO) {
                    fetchTranslations(it, it.numberInMusahaf)
                }
                // An empty result still replaces the adapter below, which clears rows left from an
                // earlier emission.
                if (result.isEmpty()) {
                    ToastUtils.showLongToast(requireContext(), R.string.no_translation_tafeer_downloaded)
                }
                view?.findViewById<RecyclerView>(R.id.recycler_translation)!!.adapter =
                    TranslationAdapter(result)

                val languageIcon =
                    if ((AppPreferencesHolder.appPreferences.getBoolean(
                            "app-theme-key",
                            false
                        ))
                    ) R.drawable.ic_language_light else R.drawable.ic_language_dark
                view?.findViewById<TextView>(R.id.translation_selection)!!.apply {
                    val direction = TextUtils.getLayoutDirectionFromLocale(
                        Locale.getDefault()
                    )

                    // In an RTL locale the right slot is the start side, so the icon sits before
                    // the text in both directions.
                    if (direction == View.LAYOUT_DIRECTION_RTL) {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, languageIcon, 0)
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(languageIcon, 0, 0, 0)
                    }

                    this.setOnClickListener { _ ->
                        val list = it.selectedEditions.map { edition -> true to edition } + it.unSelectedEditions.map { edition ->
                            false to edition
                        }
                        // Captured at click time, so the save on dismiss uses the aya of this
                        // emission.
                        val numberInMusahaf = it.numberInMusahaf
                        // The popup toggles flags in this copy, while list keeps the flags as they
                        // were when it opened, for comparison on save.
                        val selection = list.toMutableList()
                        val popup = PopupFactory.popupMenu {
                            addItems(this, list, selection)
                        }
                        // The selection is saved once, when the popup closes, rather than on each
                        // checkbox toggle.
                        popup.setOnDismissListener {
                            saveTranslationSelection(
                                selection, list,
                                numberInMusahaf = numberInMusahaf
                            )
                        }
                        popup.show(requireContext(), this@apply)
                    }
                }

            }
        })
        // The aya the sheet was opened for (see QuranActions) loads the editions to show.
        scope.launch { viewModel.getTranslationOfAya(requireArguments().getInt("numberInMusahaf")) }
        view?.findViewById<ImageView>(R.id.close_image)!!
            .setOnClickListener(DismissClickListener(this))
    }

    /** The popup's rows: one checkbox per edition (editing [selection]), then "More Translations". */
    private fun addItems(builder: MaterialPopupMenuBuilder, editions: List<Pair<Boolean, Edition>>, selection: MutableList<Pair<Boolean, Edition>>) =
        TranslationPopupMenuInit(editions, selection, this).invoke(builder)

    /** Saves the editions checked in [selection] when it differs from [editions]. */
    private fun saveTranslationSelection(selection: List<Pair<Boolean, Edition>>, editions: List<Pair<Boolean, Edition>>, numberInMusahaf: Int) {
        SaveTranslationSelectionAction(selection, editions, this, numberInMusahaf).invoke()
    }

    /** The sheet's view model, for the popup's save action. */
    val translationViewModel: TranslationViewModel
        get() = viewModel

    /**
     * The close icon is shown only while the offset rises above lastSlideOffset; an equal or lower
     * offset hides it.
     */
    override fun onSlide(slideOffset: Float) {
        if (lastSlideOffset < slideOffset)
            view?.findViewById<ImageView>(R.id.close_image)?.let { PopupFactory.show(it) }
        else view?.findViewById<ImageView>(R.id.close_image)?.let {
            PopupFactory.hide(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as BaseActivity).updateImmersive(true)
        job.cancel()
    }


    companion object {
        val TAG = this::class.java.simpleName

        @JvmStatic
        suspend fun fetchTranslations(sheet: TranslationBottomSheet, translations: TranslationSelection, numberInMusahaf: Int) =
            sheet.fetchTranslations(translations, numberInMusahaf)
    }
}
