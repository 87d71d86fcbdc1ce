/*
 * Shows the dialog_loading layout in a transparent-themed alert that back and outside touch cannot
 * cancel, and sends the back key to WaitOnBackKeyListener. When the fragment is destroyed, it
 * reapplies immersive mode on the host activity if that mode is on.
 */
package app.download.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.base.BaseActivity
import com.synevio.holyquran.R

class LoadingDialog: DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.AppTheme_TransparentDialog)
        builder.setView(R.layout.dialog_loading)

        val dialog = builder.create()
        builder.setCancelable(false)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(WaitOnBackKeyListener(this))
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cast requires the host to be a BaseActivity and throws ClassCastException otherwise.
        val host = (activity as BaseActivity)
        if (host.immersiveMode){
            host.applyImmersiveMode(true)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object
}
