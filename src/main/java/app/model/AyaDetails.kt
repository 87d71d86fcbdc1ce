package app.model

import androidx.room.Embedded
import androidx.room.Relation
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.model.Surah

/** An aya row with its surah, its edition and its bookmark (null when the aya is not bookmarked). */
class AyaDetails(
    @Embedded val aya: Aya?,
    @Relation(parentColumn = "surah_number", entityColumn = "number") val surah: Surah?,
    @Relation(parentColumn = "edition_id", entityColumn = "identifier") val edition: Edition?,
    @Relation(parentColumn = "edition_id", entityColumn = "bookmark_editionId") val bookmark: Translation?
)
