/*
 * Queues downloads for the ayat in a range that have no offline file for the player's edition,
 * then starts playback. Downloaded URIs are read on the IO dispatcher before anything is queued.
 */
package app.reciter.play

import app.audio.download.ReciterDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlayerDownloadJob(private val range: IntRange, private val player: ReciterPlayer) {
    suspend fun run() {
        val downloadedUris = withContext(Dispatchers.IO) {
            player.localRepository.getOfflineUris(player.edition.identifier)
        }
        val missingAyat = mutableListOf<Int>()

        // If the edition has no downloaded files, every aya in the range is queued without a
        // per-aya check.
        if (downloadedUris.isEmpty())
            range.forEach {
                ReciterDownloader.queueDownload(it, player.edition)
            }
        else {
            val newRange = if (range.first == range.last)
                IntRange(range.first, range.first)
            else range

            // Queue only the ayat that have no downloaded file yet
            newRange.forEach {aya ->
                if (downloadedUris.none { it.ayaNumber == aya })
                    missingAyat.add(aya)
            }

            missingAyat.forEach {
                ReciterDownloader.queueDownload(it, player.edition)
            }
        }

        // Playback starts with true as the last argument, whether or not anything was queued.
        player.activity.play(player.ayats, player.edition, player.ayaFrom, player.ayaTo, true)
    }
}
