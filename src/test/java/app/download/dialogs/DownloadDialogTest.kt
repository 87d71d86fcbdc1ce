/*
 * Drives the download dialogs of ManageLibraryActivity: the progress dialog is fed by the
 * repository's loading and error streams, and a confirm dialog is checked after the screen is
 * recreated. The first test keeps one activity and shows the progress dialog four times, waiting
 * each time until the "Dialog-Progress" fragment is gone before the next show. Background, cancel,
 * a failure and a finished download each close it, and only cancel and failure leave a message in
 * the error stream and a toast.
 */
package app.download.dialogs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.quran.QuranTestSupport.repository
import app.quran.QuranTestSupport.waitUntil
import com.synevio.holyquran.R
import com.synevio.holyquran.ui.library.manage.ManageLibraryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.ApiStandInRule

@RunWith(RobolectricTestRunner::class)
class DownloadDialogTest {

    @get:Rule
    val api = ApiStandInRule()

    @Test
    fun progressBackgroundCancelErrorAndReady() {
        val activity = Robolectric.buildActivity(ManageLibraryActivity::class.java).setup().get()
        // Looked up by tag on every call, so it yields null once the dialog is dismissed and the
        // newly shown fragment after the next show.
        val dialog = { activity.supportFragmentManager.findFragmentByTag("Dialog-Progress") as DownloadDialog? }
        fun show(): View {
            activity.showDownloadProgress("en.sample")
            // The dialog's view exists only after its fragment transaction runs on the looper, so
            // show() returns only once it can be searched.
            waitUntil { dialog()?.dialogView != null }
            return dialog()!!.dialogView!!
        }
        fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text)!!.text.toString()

        // progress is shown in percent of the 30 juz; "background" just closes the dialog
        var view = show()
        // 15 of the 30 juz is half, so the label must reach "50%".
        repository.loadingStream.onNext(15)
        waitUntil { view.findViewById<TextView>(R.id.loading_per)!!.text == "50%" }
        view.findViewById<View>(R.id.download_background_button)!!.performClick()
        waitUntil { dialog() == null }
        // Background only closes the dialog, so the error stream keeps its empty value and the
        // download is not stopped.
        assertEquals("", repository.errorStream.value)

        // "cancel" stops the download through the error stream and says so
        view = show()
        view.findViewById<View>(R.id.download_cancel_button)!!.performClick()
        waitUntil { dialog() == null }
        assertEquals(activity.getString(R.string.cancelled), repository.errorStream.value)
        assertEquals(activity.getString(R.string.cancelled), toast())

        // a failure closes it with its message; a finished download closes it too
        show()
        // A failure's text is shown unchanged as the toast.
        repository.errorStream.onNext("Download failed")
        waitUntil { dialog() == null }
        assertEquals("Download failed", toast())
        show()
        // 30 is the full count, so the dialog closes without any error.
        repository.loadingStream.onNext(30)
        waitUntil { dialog() == null }
    }

    @Test
    fun confirmDialogKeepsItsTitleWhenTheScreenTurns() {
        val controller = Robolectric.buildActivity(ManageLibraryActivity::class.java).setup()
        ConfirmDialog().apply { titleRes = R.string.cancel }.show(controller.get().supportFragmentManager, "Dialog-Confirm")
        // The looper must run so the show transaction commits before recreate, or there would be
        // no fragment to restore.
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("Dialog-Confirm") as ConfirmDialog
        fun texts(view: View): List<CharSequence> =
            if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text)
        // Collects the text of every TextView in the dialog window; the title string is found only
        // if the recreated ConfirmDialog kept its titleRes.
        assertTrue(controller.get().getString(R.string.cancel) in texts(dialog.dialog!!.window!!.decorView).map { it.toString() })
    }
}
