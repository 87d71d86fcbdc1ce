// Stand-in for the builder of the material-popup-menu library (package com.github.zawadz88.materialpopupmenu),
// which no registry serves. Own code written from the app's callers, with only the members they use:
// popupMenu {}, the style, sections with a title, items (label, callback) and custom items
// (layout, bound-view callback), each with dismiss-on-select.
package com.github.zawadz88.materialpopupmenu

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/** Builds a [MaterialPopupMenu] from [init]. */
fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu =
    MaterialPopupMenuBuilder().apply(init).build()

class MaterialPopupMenuBuilder {
    /** Style of the popup (0: the light default); read for android:popupBackground and android:textColor. */
    @StyleRes
    var style: Int = 0

    private val sections = ArrayList<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        sections.add(SectionHolder().apply(init))
    }

    fun build(): MaterialPopupMenu = MaterialPopupMenu(style, sections.toList())

    class SectionHolder {
        var title: String? = null

        internal val items = ArrayList<AbstractItemHolder>()

        fun item(init: ItemHolder.() -> Unit) {
            items.add(ItemHolder().apply(init))
        }

        fun customItem(init: CustomItemHolder.() -> Unit) {
            items.add(CustomItemHolder().apply(init))
        }
    }

    abstract class AbstractItemHolder {
        /** Runs when the item is picked. */
        var callback: () -> Unit = {}

        /** Whether picking the item closes the popup (after the callback). */
        var dismissOnSelect: Boolean = true

        /** [dismissOnSelect] under the name the copy action sets. */
        var selected: Boolean
            get() = dismissOnSelect
            set(value) {
                dismissOnSelect = value
            }
    }

    class ItemHolder : AbstractItemHolder() {
        var label: String? = null
    }

    class CustomItemHolder : AbstractItemHolder() {
        @LayoutRes
        var layoutResId: Int = 0

        /** Called with the inflated row, to fill it in. */
        var viewBoundCallback: (View) -> Unit = {}
    }
}
