package app.data

import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.model.Surah

/**
 * One aya of a translation or tafsir edition as the library reader shows it: the edition's text
 * beside the Quran text of the same aya.
 */
data class AyahTranslation(
    val ayaNumber: Int,
    val numberInSurah: Int,
    val page: Int,
    val surah: Surah,
    val quranicText: String = "",
    val translationText: String,
    val translationOrTafsir: String,
    val editionInfo: Edition,
    val isBookmarked: Boolean
)
