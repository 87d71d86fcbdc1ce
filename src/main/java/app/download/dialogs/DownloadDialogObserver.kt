/*
 * Consumes the download dialog's stream values according to kind. For kind 0, a value below 30 is
 * shown as a percentage in the loading_per text, and a value of 30 or more hands the dialog to
 * onReady. For kind 1, the error message is shown as a toast, the listener is told, and the dialog
 * is dismissed.
 */
package app.download.dialogs

import android.widget.TextView
import android.widget.Toast
import app.ui.base.ToastUtils
import app.util.AppUtils
import com.synevio.holyquran.R
import io.reactivex.functions.Consumer

// kind = 0 handles loading progress values, kind = 1 handles error messages
class DownloadDialogObserver(
    private val kind: Int,
    private val dialog: DownloadDialog
): Consumer<Any> {
    override fun accept(item: Any) {
        when(kind){
            0 -> {
                val value = item as Int
                if (value < 30){
                    // Example: 15 gives 0.5, which is passed to formatValue as 50.
                    val percentage: Float = value / 30.0f
                    dialog.dialogView!!.findViewById<TextView>(R.id.loading_per).text = "${AppUtils.formatValue(percentage * 100)}%"
                } else {
                    dialog.progressListener.onReady(dialog)
                }
            }

            1 -> {
                val error = item as String
                dialog.activity?.let {
                    ToastUtils.makeToast(it, error, Toast.LENGTH_LONG)
                }
                dialog.progressListener.onError()
                dialog.dismiss()
            }
        }
    }
}
