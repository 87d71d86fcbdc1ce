package com.synevio.holyquran.model

/** What the player shows for the item playing (the tag of its MediaItem). */
data class Media(
    val title: String,
    val subtitle: String
)
