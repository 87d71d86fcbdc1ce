package app.ui.base

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Shows msg in a long snackbar over the activity's content. The snackbar is returned so callers
 * can still set its anchor and action, which apply before it appears.
 */
fun BaseActivity.snackbar(msg: String, @ColorRes textColor: Int): Snackbar =
    Snackbar.make(findViewById<View>(android.R.id.content), msg, Snackbar.LENGTH_LONG).apply {
        // Inside apply, this is the Snackbar, so the colour is resolved against the activity
        // through this@snackbar.
        setTextColor(ContextCompat.getColor(this@snackbar, textColor))
        show()
    }
