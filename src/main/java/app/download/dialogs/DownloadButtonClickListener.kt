/*
 * Routes clicks on the download dialog's buttons by kind. Kind 0 reports a cancel to the progress
 * listener and dismisses the dialog. Kind 1 reports the cancellation through the error stream.
 */
package app.download.dialogs

import android.view.View
import com.synevio.holyquran.R

// kind = 0 is the background button, kind = 1 is the cancel button
class DownloadButtonClickListener(
    private val kind: Int,
    private val button: View,
    private val dialog: DownloadDialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
            0 -> {
                dialog.progressListener.onCancel()
                dialog.dismiss()
            }

            1 -> {
                // The dialog's error observer then shows this text as a toast, calls onError and
                // dismisses the dialog.
                dialog.repository.errorStream.onNext(dialog.getString(R.string.cancelled))
            }
        }
    }
}
