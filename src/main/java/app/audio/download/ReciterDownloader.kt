package app.audio.download

import android.net.Uri
import app.language.AudioUrls
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.synevio.holyquran.model.DownloadedUri
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.ui.audioPlayer.MediaDownloadService
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import java.io.IOException
import java.util.Collections
import java.util.UUID

object ReciterDownloader{

    fun queueDownload(ayaNumber: Int, reciterEdition: Edition): Boolean {

        val url = AudioUrls.audioUrl(ayaNumber, reciterEdition.identifier)
        val uri = Uri.parse(url)
        val downloadManager = PlayerDependencies.downloadManager
        // An aya is matched by its URI alone, so the same aya from the same reciter is never
        // queued twice, whatever its state.
        val download = downloadManager.currentDownloads.firstOrNull { it.request.uri == uri }

        // allow easy retry of previously failed downloads
        if (download != null) {
            if (download.state == Download.STATE_FAILED) {
                // Failed downloads are not re-added; resuming restarts the service queue so the
                // existing request can retry.
                DownloadService.sendResumeDownloads(MushafApplication.appContext, MediaDownloadService::class.java, true)
            }
        }

        // Queue the aya download item if it's not already among the current downloads
        var isDownloadQueued = false
        if (download == null) {
            isDownloadQueued = true
            val downloadRequest: DownloadRequest
            val appContext = MushafApplication.appContext
            val downloadHelper = DownloadHelper.forMediaItem(appContext, MediaItem.fromUri(uri))
            downloadHelper.prepare(object : DownloadHelper.Callback {
                override fun onPrepared(helper: DownloadHelper) {
                }

                override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                }
            })
            // Each new request gets a random ID, so identity across calls rests on the URI check
            // above, not on the ID.
            val downloadID = UUID.randomUUID().toString()
            val downloadedUri = DownloadedUri(
                    link = url,
                    title = reciterEdition.name,
                    editionId = reciterEdition.identifier,
                    ayaNumber = ayaNumber
            )
            // Aya and reciter details travel as JSON in the request data so they can be read
            // back once the download completes.
            val data = downloadedUri.toJson().toByteArray()
            downloadRequest = DownloadRequest.Builder(downloadID, uri)
                    .setData(data)
                    .setStreamKeys(Collections.emptyList())
                    .build()

            // Stop reason 0 lets the download start at once; the final true runs the service in
            // the foreground.
            DownloadService.sendAddDownload(MushafApplication.appContext, MediaDownloadService::class.java, downloadRequest, 0, true)
        }

        // True only when a new request was sent; an existing or failed download that was resumed
        // returns false.
        return isDownloadQueued
    }

}
