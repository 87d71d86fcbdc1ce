package app.download.dialogs

import android.widget.TextView
import android.widget.Toast
import app.ui.base.ToastUtils
import app.util.AppUtils
import com.synevio.holyquran.R
import io.reactivex.functions.Consumer

// k = 0 handles loading progress values, k = 1 handles error messages
class DownloadDialogObserver(
    private val k: Int,
    private val d: DownloadDialog
): Consumer<Any> {
    override fun accept(t: Any) {
        when(k){
            // Progress runs from 0 to 30; at 30 or more the download is treated as ready.
            0 -> {
                val value = t as Int
                if (value < 30){
                    // For example, 15 gives 0.5, shown as 50 after scaling by 100.
                    val percentage: Float = value / 30.0f
                    d.dialogView!!.findViewById<TextView>(R.id.loading_per).text = "${AppUtils.formatValue(percentage * 100)}%"
                } else {
                    d.progressListener.onReady(d)
                }
            }

            1 -> {
                val error = t as String
                // The toast is skipped when the dialog is no longer attached to an activity.
                d.activity?.let {
                    ToastUtils.makeToast(it, error, Toast.LENGTH_LONG)
                }
                d.progressListener.onError()
                d.dismiss()
            }
        }
    }
}
