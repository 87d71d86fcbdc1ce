/*
 * Reads the bundled main_mushaf.json asset into one UTF-8 string, decodes it as Models.MainQuran
 * and returns only its data field.
 */
package com.synevio.holyquran.framework.data.repo

import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import com.synevio.holyquran.ui.search.Models
import kotlinx.serialization.json.Json
import java.io.IOException

class MainQuranLoader {

    operator fun invoke() = run {
        val mainMushafDeserializer = Models.MainQuran.serializer()
        val stream = MushafApplication.appContext.assets.open("main_mushaf.json")
        // A failed read leaves the text empty
        val text = try {
            val size = stream.available()
            val buffer = ByteArray(size)
            stream.read(buffer, 0, size)
            String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            ""
        } finally {
            // Closing in finally releases the asset stream whether reading succeeds or throws.
            stream.close()
        }
        // A new Json is built per call; prettyPrint only shapes encoded output, so decoding keeps
        // default settings.
        Json { prettyPrint = true }.decodeFromString(
            mainMushafDeserializer,
            text
        ).data
    }

}
