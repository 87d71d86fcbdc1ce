package com.synevio.holyquran.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/** An edition of the API (text: quran, translation, tafsir; audio: a reciter): a row of `editions`. */
@Serializable
@Entity(tableName = "editions")
data class Edition(
    @PrimaryKey val identifier: String,
    val language: String,
    val name: String,
    val englishName: String,
    val format: String,
    val type: String
)
