package com.synevio.holyquran.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * An audio file downloaded for offline play: its link, the reciter's name (title) and edition, and
 * the aya (number in the mushaf) it recites. Travels as JSON in the download request's data.
 */
@Serializable
@Entity(tableName = "downloaded_uris")
data class DownloadedUri(
    @PrimaryKey val link: String,
    val title: String,
    val editionId: String,
    val ayaNumber: Int
) {

    /**
     * Round-trips with fromJson; the two must use the same serializer so that a request's data
     * decodes back into the same object.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        // Throws a SerializationException when the JSON is malformed or lacks a field.
        fun fromJson(json: String): DownloadedUri = Json.decodeFromString(serializer(), json)
    }
}
