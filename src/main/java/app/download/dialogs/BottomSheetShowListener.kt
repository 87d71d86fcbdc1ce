/*
 * Runs when a bottom sheet dialog is shown: it finds the sheet frame and attaches a
 * BottomSheetStateCallback for the given fragment to the sheet's behaviour, so the fragment hears
 * its state changes.
 */
package app.download.dialogs

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.synevio.holyquran.R

class BottomSheetShowListener(private val dialog: BaseFragment):
    DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Throws ClassCastException if this listener is set on any dialog other than a
        // BottomSheetDialog.
        val sheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = sheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behaviour = BottomSheetBehavior.from(bottomSheet)
        val listener = BottomSheetStateCallback(dialog)
        behaviour.addBottomSheetCallback(listener)
    }
}
