package com.synevio.holyquran.framework.api

import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.ui.search.Models
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The alquran.cloud v1 calls the app makes. Every answer comes as {code, status, data}.
 */
interface QuranCloudAPI {

    /** The editions offered in a format ("text", "audio"). */
    @GET("edition")
    fun getEditions(@Query("format") format: String): Deferred<EditionList>

    /** One juz (1..30) of an edition: its ayahs, each with its surah. */
    @GET("juz/{juz}/{edition}")
    fun getJuz(@Path("juz") juz: Int, @Path("edition") edition: String): Deferred<Juz>

    /**
     * The answer to an edition list request; data holds the editions in the format asked for.
     */
    data class EditionList(val code: Int, val status: String, val data: List<Edition>)

    /**
     * The answer to a juz request; data holds the juz's ayahs, each with its nested surah.
     */
    data class Juz(val code: Int, val status: String, val data: Models.EditionAyat)
}
