// Stand-in for the popup of the material-popup-menu library (package com.github.zawadz88.materialpopupmenu),
// which no registry serves. Own code written from the app's callers: it shows the built sections as a
// list of views in a PopupWindow at an anchor, runs the item callbacks, and has dismiss and an
// on-dismiss listener.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper

class MaterialPopupMenu internal constructor(
    private val style: Int,
    private val sections: List<MaterialPopupMenuBuilder.SectionHolder>
) {
    private var popupWindow: PopupWindow? = null
    private var onDismissListener: (() -> Unit)? = null

    fun show(context: Context, anchor: View) {
        var background: Drawable = ColorDrawable(Color.WHITE)
        var textColor = Color.BLACK
        var themed = context
        if (style != 0) {
            // attributes in ascending id order, as obtainStyledAttributes needs
            val values = context.obtainStyledAttributes(
                style, intArrayOf(android.R.attr.textColor, android.R.attr.popupBackground)
            )
            textColor = values.getColor(0, textColor)
            background = values.getDrawable(1) ?: background
            values.recycle()
            themed = ContextThemeWrapper(context, style)
        }
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val list = LinearLayout(themed).apply { orientation = LinearLayout.VERTICAL }
        for (section in sections) {
            section.title?.let { title ->
                list.addView(TextView(themed).apply {
                    text = title
                    setTypeface(typeface, Typeface.BOLD)
                    setTextColor(textColor)
                    setPadding(padding, padding, padding, padding / 2)
                })
            }
            for (item in section.items) {
                val row: View = when (item) {
                    is MaterialPopupMenuBuilder.ItemHolder -> TextView(themed).apply {
                        text = item.label
                        setTextColor(textColor)
                        setPadding(padding, padding, padding * 2, padding)
                    }
                    is MaterialPopupMenuBuilder.CustomItemHolder ->
                        LayoutInflater.from(themed).inflate(item.layoutResId, list, false)
                    else -> continue
                }
                row.setOnClickListener {
                    item.callback()
                    if (item.dismissOnSelect) dismiss()
                }
                list.addView(row)
                // bound after the row's own click, so that the views the callback wires keep theirs
                if (item is MaterialPopupMenuBuilder.CustomItemHolder) item.viewBoundCallback(row)
            }
        }
        val content = ScrollView(themed).apply { addView(list) }
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setBackgroundDrawable(background)
        window.setOnDismissListener {
            popupWindow = null
            onDismissListener?.invoke()
        }
        popupWindow = window
        window.showAsDropDown(anchor)
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismissListener = listener
    }
}
