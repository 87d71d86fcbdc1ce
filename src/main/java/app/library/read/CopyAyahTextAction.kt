/*
 * Copies an ayah's text to the system clipboard as plain text, shows confirmation toasts and marks
 * the popup menu item as selected.
 */
package app.library.read

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.ui.base.BaseActivity
import app.ui.base.showShortToast
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder
import com.synevio.holyquran.R

class CopyAyahTextAction(
    private val activity: BaseActivity,
    private val text: String,
    private val itemBuilder: MaterialPopupMenuBuilder.ItemHolder
) : () -> Unit {
    override fun invoke() {
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The app-name label only describes the clip; what gets pasted is the text alone.
        val clip = ClipData.newPlainText(
            activity.getString(R.string.app_name),
            text
        )

        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            activity,
            activity.getString(R.string.ayah_copied_popup),
            Toast.LENGTH_SHORT
        ).show()
        showShortToast(activity,R.string.text_copied)
        // The item is marked selected only after the clip has been set and the toasts shown.
        itemBuilder.selected = true
    }
}
