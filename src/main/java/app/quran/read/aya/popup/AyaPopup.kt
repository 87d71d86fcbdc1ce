/*
 * Holds the popup shown for an aya, taking its context and anchor from the popup view, and defines
 * the callbacks for aya clicks and for the popup showing and dismissing.
 */
package app.quran.read.aya.popup

import android.content.Context
import android.view.View
import com.synevio.holyquran.model.Aya

class AyaPopup(val popupView: View, private val popupOnAyaClickListener: AyaPopupListener) {

    private val context: Context = popupView.context
    /**
     * The popup view must already have a parent that is a View, or construction throws.
     */
    private val anchorView: View = popupView.parent as View
    private val showDurationMs = 250L
    var lastAnchorY = 0

    interface AyaPopupListener {
        fun onAyaClicked(aya: Aya, view: View)
        fun onPopupShown()
        fun onPopupDismissed()
    }

}
