package app.library.read

import app.data.AyahTranslation
import app.ui.base.BaseActivity
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

/** The row popup of the reader ([PopupMenuInit]), as the row's click listener builds it (named arguments). */
@Suppress("UNCHECKED_CAST")
fun TafseerPopupAction(
    activity: BaseActivity,
    holder: ReadTranslationAdapter.TranslationHolder,
    ayah: AyahTranslation,
    adapter: ReadTranslationAdapter,
    position: Int
) = PopupMenuInit(activity, holder, ayah, adapter, position) as MaterialPopupMenuBuilder.() -> Unit
