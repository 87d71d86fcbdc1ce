/*
 * Shows a yes/no confirmation alert with a bold custom title taken from a string resource kept in
 * the fragment arguments. The yes button is wired to DismissCallbackClickListener and the no
 * button to NegativeClickListener, and each gets this fragment. When the fragment is destroyed, it
 * reapplies immersive mode on the host activity if that mode is on.
 */
package app.download.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.display.Dimens
import app.ui.base.BaseActivity
import com.synevio.holyquran.R

class ConfirmDialog: DialogFragment() {
    /**
     * Unlike titleRes, this is not kept in the arguments, so a dialog recreated by the system
     * starts with it null.
     */
    @JvmField
    var onConfirm: (() -> Unit)? = null
    // Kept in the arguments, so a dialog recreated after a rotation or a process restart has it.
    var titleRes: Int
        get() = arguments?.getInt("titleRes") ?: 0
        set(value) { arguments = Bundle().apply { putInt("titleRes", value) } }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        TextView(builder.context).also {
            // If titleRes was never set, the getter yields 0, and getString cannot resolve that
            // id.
            it.text = getString(titleRes)
            it.setTextColor(Color.BLACK)
            it.setTypeface(null, Typeface.BOLD)
            it.textSize = 21f
            it.setPadding(
                Dimens.dp(13),
                Dimens.dp(13),
                Dimens.dp(13),
                Dimens.dp(10)
            )
            builder.setCustomTitle(it)
        }

        builder.setPositiveButton(R.string.yes, DismissCallbackClickListener(this))
            .setNegativeButton(R.string.no, NegativeClickListener(this))

        return builder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        val host = (activity as BaseActivity)
        if (host.immersiveMode){
            host.applyImmersiveMode(true)
        }
    }

    companion object
}
