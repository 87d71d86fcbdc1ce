package com.synevio.holyquran.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/** A surah as the API nests it in each ayah: a row of `surahs`. */
@Serializable
@Entity(tableName = "surahs")
data class Surah(
    @PrimaryKey val number: Int,
    val name: String,
    val englishName: String,
    val englishNameTranslation: String,
    val revelationType: String,
    val numberOfAyahs: Int
)
