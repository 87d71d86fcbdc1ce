/*
 * Shows a download progress dialog that cannot be cancelled and is driven by two repository
 * streams. Once the activity exists, it resets both streams, subscribes DownloadDialogObserver to
 * loading values above 0 and to non-empty error messages, and wires the background and cancel
 * buttons. Those observers and buttons reach back into repository, dialogView and
 * progressListener. progressListener must be assigned before progress arrives and before
 * destruction, when the subscriptions are disposed, the job is cancelled and the listener is
 * released.
 */
package app.download.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.base.BaseActivity
import app.util.AppUtils
import com.google.android.material.button.MaterialButton
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DownloadDialog: DialogFragment() {
    @Inject
    lateinit var repository: Repository
    /**
     * Filled in onCreateDialog, which runs before onActivityCreated reads it with !!.
     */
    var dialogView: View? = null

    lateinit var progressListener: DownloadProgressListener
    private val job = AppUtils.createJob()
    private val subscriptions = ArrayList<Disposable>()

    init {
        // Injection runs in the constructor, so repository is ready in every lifecycle callback.
        MushafApplication.appComponent.inject(this)
    }

    interface DownloadProgressListener{
        fun onReady(listener: DownloadDialog)
        fun onCancel()
        fun onError()
        fun release()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.AppTheme_TransparentDialog)
        dialogView = View.inflate(context, R.layout.dialog_download, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        builder.setCancelable(false)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Back and outside-touch cancelling are off, so the back key reaches
        // CancelOnBackKeyListener.
        dialog.setOnKeyListener(CancelOnBackKeyListener(this))

        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Like the error stream below: the 30 an earlier download left must not close this one.
        repository.loadingStream.onNext(0)
        subscriptions.add(repository.loadingStream
            .filter {
                // Zero is the reset value, so the 0 pushed above is dropped; for example, 15 shows
                // 50% and 30 triggers onReady.
                it > 0
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DownloadDialogObserver(kind = 0, dialog = this)))

        // The empty string is the no-error marker that the filter below drops.
        repository.errorStream.onNext("")
        subscriptions.add(repository.errorStream
            .filter {
                it != ""
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DownloadDialogObserver(
                    kind = 1,
                    dialog = this
                )
            ))

        val backgroundButton = dialogView!!.findViewById<MaterialButton>(R.id.download_background_button)
        backgroundButton.setOnClickListener(
            DownloadButtonClickListener(
                kind = 0,
                button = backgroundButton,
                dialog = this
            )
        )

        val cancelButton = dialogView!!.findViewById<MaterialButton>(R.id.download_cancel_button)
        cancelButton.setOnClickListener(
            DownloadButtonClickListener(
                kind = 1,
                button = cancelButton,
                dialog = this
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.forEach { it.dispose() }
        AppUtils.cancelJob(job)
        progressListener.release()

        val host = (activity as BaseActivity)
        if (host.immersiveMode)
            host.applyImmersiveMode(true)
    }

    companion object
}
