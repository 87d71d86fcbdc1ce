package model

import com.synevio.holyquran.model.Edition

/** The downloaded editions the translation sheet shows for an aya, split into picked and not picked. */
data class TranslationSelection(
    val selectedEditions: List<Edition>,
    val unSelectedEditions: List<Edition>,
    val numberInMusahaf: Int
)
