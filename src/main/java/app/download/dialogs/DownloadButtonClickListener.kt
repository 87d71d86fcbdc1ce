package app.download.dialogs

import android.view.View
import com.google.android.material.button.MaterialButton
import com.synevio.holyquran.R

// k = 0 is the background button, k = 1 is the cancel button
class DownloadButtonClickListener(
    private val k: Int,
    private val button: View,
    private val dialog: DownloadDialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(k){
            // Closes the dialog and reports onCancel to the listener.
            0 -> {
                val backgroundButton = button as MaterialButton
                dialog.progressListener.onCancel()
                dialog.dismiss()
            }

            1 -> {
                val cancelButton = button as MaterialButton
                // Cancel reuses the error path, so DownloadDialogObserver shows the cancelled
                // message, calls onError and dismisses.
                dialog.repository.errorStream.onNext(dialog.getString(R.string.cancelled))
            }
        }
    }
}
