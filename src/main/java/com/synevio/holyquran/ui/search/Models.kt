package com.synevio.holyquran.ui.search

import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.model.Edition
import kotlinx.serialization.Serializable

/**
 * The property names must match the keys of the bundled JSON, or decoding fails.
 */
object Models {

    /** The bundled main mushaf: the API's answer for several editions at once, one entry each. */
    @Serializable
    data class MainQuran(val code: Int, val status: String, val data: List<EditionAyat>)

    /** The ayahs (each with its surah) and the edition they belong to. */
    @Serializable
    data class EditionAyat(val ayahs: List<Aya>, val edition: Edition)
}
