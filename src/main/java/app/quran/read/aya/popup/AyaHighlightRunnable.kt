package app.quran.read.aya.popup

import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import androidx.core.content.ContextCompat
import app.text.LinkClickSpan
import com.synevio.holyquran.R
import com.synevio.holyquran.ui.quran.read.helpers.QuranTextView

/**
 * Marks the aya covered by [clickSpan] in [textView] with a background colour, so the aya the
 * reader jumped to stands out.
 */
class AyaHighlightRunnable(private val clickSpan: LinkClickSpan, private val textView: QuranTextView) : Runnable {
    override fun run() {
        // The cast needs the view's text to be Spannable, and clickSpan must still be attached to
        // it: a detached span reports -1 as its start and end.
        val text = textView.text as Spannable
        text.setSpan(
            BackgroundColorSpan(ContextCompat.getColor(textView.context, R.color.aya_highlight)),
            text.getSpanStart(clickSpan), text.getSpanEnd(clickSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
