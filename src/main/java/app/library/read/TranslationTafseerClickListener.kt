/*
 * Shows a tafseer popup for one translation row, anchored to that row's tafseer text view, with an
 * action that gets the row's adapter, holder, ayah and position.
 */
package app.library.read

import android.content.Context
import android.view.View
import android.widget.TextView
import app.data.AyahTranslation
import app.ui.base.BaseActivity
import app.common.PopupFactory
import com.synevio.holyquran.R

class TranslationTafseerClickListener(
    private val rowView: View,
    private val holder: ReadTranslationAdapter.TranslationHolder,
    private val ayah: AyahTranslation,
    private val context: Context,
    private val position: Int
) : View.OnClickListener {
    /**
     * The clicked view parameter is ignored.
     */
    override fun onClick(v: View){
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        val baseActivity = context as BaseActivity
        val popup = PopupFactory.create(
            TafseerPopupAction(
                activity = baseActivity,
                holder = holder,
                ayah = ayah,
                adapter = holder.adapter,
                position = position
            )
        )
        // The anchor is looked up in the holder's item view.
        val textView: TextView =
            holder.itemView.findViewById(R.id.translation_tafseer_text_library)
        popup.show(baseActivity, textView)
    }
}
