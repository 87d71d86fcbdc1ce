package com.synevio.holyquran.ui.quran.read.helpers

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text of the ayas of one surah on a page; each aya is a clickable span, so taps reach the
 * aya under the finger.
 */
class QuranTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        // Without LinkMovementMethod the ayas' clickable spans never receive taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
