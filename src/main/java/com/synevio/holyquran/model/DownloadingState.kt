package com.synevio.holyquran.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** How far an edition's download got: stopPoint is the last juz stored (1..30), null when not started. */
@Entity(tableName = "download_states")
data class DownloadingState(
    @PrimaryKey val identifier: String,
    val isDownloadCompleted: Boolean,
    val stopPoint: Int?
)
