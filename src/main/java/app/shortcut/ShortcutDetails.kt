package app.shortcut

import androidx.annotation.DrawableRes

/** A launcher shortcut: its id, its label and its icon. */
data class ShortcutDetails(
    val id: String,
    val label: String,
    @DrawableRes val icon: Int
)
