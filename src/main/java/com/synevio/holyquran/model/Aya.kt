package com.synevio.holyquran.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import app.model.AyaDetails
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * One aya of one edition: a row of `ayat` and the API's ayah object (with its nested surah).
 * surah, edition and isBookmarked are filled from the relations when read from the database.
 */
@Serializable
@Entity(tableName = "ayat", primaryKeys = ["number_in_mushaf", "edition_id"])
data class Aya @JvmOverloads constructor(
    @ColumnInfo(name = "number_in_mushaf") val number: Int,
    var surah_number: Int = 0,
    val text: String,
    val numberInSurah: Int,
    val juz: Int,
    val page: Int,
    val hizbQuarter: Int,
    var edition_id: String = "",
    @Ignore val surah: Surah? = null,
    @Ignore val edition: Edition? = null,
    @Ignore val isBookmarked: Boolean = false
) {

    /**
     * Used for database reads that carry relations; details.aya must not be null, and an aya
     * counts as bookmarked exactly when a bookmark row is present.
     */
    constructor(details: AyaDetails) : this(
        details.aya!!.number, details.aya.surah_number, details.aya.text, details.aya.numberInSurah,
        details.aya.juz, details.aya.page, details.aya.hizbQuarter, details.aya.edition_id,
        details.surah, details.edition,
        details.bookmark != null
    )

    /** The aya as the reader's page text shows it: its text followed by its number in the surah. */
    val formattedAya: String
        get() = "$text \uFD3F$numberInSurah\uFD3E"

    companion object {
        /** Decodes an aya stored with [serializer] (e.g. "Last-played-aya"); null when nothing is stored. */
        fun fromString(string: String): Aya? =
            if (string.isBlank()) null else Json.decodeFromString(serializer(), string)
    }
}
