package app.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentTransaction
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

/**
 * Small view helpers shared by the screens: visibility, row inflation, the popup-menu builder and the
 * fragment-transaction animations.
 */
object PopupFactory {

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        // GONE also frees the view's space in the layout, so its siblings move into it. Use
        // invisible to keep the space.
        view.visibility = View.GONE
    }

    /**
     * gone and visible only forward to hide and show, so the two names of each pair always set the
     * same visibility.
     */
    @JvmStatic
    fun gone(view: View) = hide(view)

    @JvmStatic
    fun visible(view: View) = show(view)

    /**
     * INVISIBLE hides the view but keeps its space in the layout, unlike hide.
     */
    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** Hides the bottom navigation while the main mushaf is not loaded yet. */
    @JvmStatic
    fun updateVisibility(view: View) = hide(view)

    /** Inflates a list row into [parent] without attaching it. */
    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

    /** Builds a material popup menu from [init]. */
    @JvmStatic
    fun create(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu =
        com.github.zawadz88.materialpopupmenu.popupMenu(init)

    /**
     * Same as create: either name builds the same menu from init.
     */
    @JvmStatic
    fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu = create(init)

    /** Fades the entering and the leaving fragment. */
    @JvmStatic
    fun applyAnimations(
        transaction: FragmentTransaction,
        enter: Int = android.R.anim.fade_in,
        exit: Int = android.R.anim.fade_out
    ): FragmentTransaction = transaction.setCustomAnimations(enter, exit)

    /** Java's form of [applyAnimations] with defaults: a set bit in [mask] takes that argument's default. */
    @JvmStatic
    fun `applyAnimations$default`(transaction: FragmentTransaction, enter: Int, exit: Int, mask: Int): FragmentTransaction =
        applyAnimations(
            transaction,
            if (mask and 1 != 0) android.R.anim.fade_in else enter,
            if (mask and 2 != 0) android.R.anim.fade_out else exit
        )
}

// The same view helpers as extensions, for the Kotlin callers.
fun View.show() = PopupFactory.show(this)

fun View.hide() = PopupFactory.hide(this)

/**
 * Same as hide: the view becomes View.GONE.
 */
fun View.gone() = PopupFactory.gone(this)

fun ViewGroup.inflate(@LayoutRes layoutId: Int): View = PopupFactory.inflate(this, layoutId)
