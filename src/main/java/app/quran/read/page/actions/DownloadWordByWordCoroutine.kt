/*
 * Reads the word-by-word edition's download state on the IO dispatcher and starts that download
 * with it. It then shows a progress dialog that, once ready, closes itself and opens the
 * word-by-word view for the aya.
 */
package app.quran.read.page.actions

import app.download.dialogs.DownloadDialog
import com.synevio.holyquran.framework.DownloadService
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.model.Edition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun QuranActions.downloadWordByWordCoroutine(aya: Aya) {
    val state = withContext(Dispatchers.IO) {
        repository.getDownloadState("quran-wordbyword")
    }
    val edition = Edition("quran-wordbyword", "En", "Word by word", "Word by Word", "text", "")
    DownloadService.startDownload(activity, edition, state)
    val dialog = DownloadDialog()
    dialog.progressListener = object : DownloadDialog.DownloadProgressListener {
        override fun onReady(dialog: DownloadDialog) {
            dialog.dismiss()
            showWordByWord(aya)
        }

        // Errors and cancels leave the dialog as it is and do not open the word-by-word view.
        override fun onError() = Unit

        override fun onCancel() = Unit

        override fun release() = Unit
    }
    dialog.show(activity.supportFragmentManager, "Dialog-Progress")
}
