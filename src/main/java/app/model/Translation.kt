package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/** A bookmark: one aya (number in the mushaf) of one edition; a row of `bookmarks`. */
@Entity(tableName = "bookmarks", primaryKeys = ["bookmark_editionId", "bookmark_ayaNumber"])
data class Translation(
    @ColumnInfo(name = "bookmark_editionId") val editionId: String,
    @ColumnInfo(name = "bookmark_ayaNumber") val ayaNumber: Int
)
