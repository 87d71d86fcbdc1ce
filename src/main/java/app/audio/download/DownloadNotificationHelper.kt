/*
 * Turns a list of downloads into notifications on the channel given at construction.
 * buildProgressNotification sums every download up into one ongoing notification whose title
 * follows the most pressing state. buildDownloadFailedNotification makes a notification that is
 * not ongoing. Both show the optional message as expandable big text and hide the timestamp.
 */
package app.audio.download

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download
import com.synevio.holyquran.R

/**
 * Builds MediaDownloadService's notifications the way ExoPlayer's ui.DownloadNotificationHelper
 * does (same members). That one can't be used here: from Android 12 on it calls
 * NotificationCompat.Builder.setForegroundServiceBehavior, which the androidx.core in use lacks.
 */
class DownloadNotificationHelper(context: Context, private val channelId: String) {

    /** The ongoing notification of the running [downloads], with their overall progress. */
    fun buildProgressNotification(
        context: Context, @DrawableRes smallIcon: Int, contentIntent: PendingIntent?, message: String?,
        downloads: List<Download>, notMetRequirements: Int
    ): Notification {
        // Only these two states count as active work, so queued, stopped, completed, failed and
        // removing downloads add nothing to the progress.
        val running = downloads.filter { it.state == Download.STATE_DOWNLOADING || it.state == Download.STATE_RESTARTING }
        // A download whose size is not known yet reports the unset marker. Dropping those keeps
        // the mean honest: 40, 60 and unset give 50, not a mean that takes the marker in.
        val percentages = running.map { it.percentDownloaded }.filter { it != C.PERCENTAGE_UNSET.toFloat() }
        // The first matching case wins. An active download beats a removal, a removal beats unmet
        // requirements, and only then is it plain paused.
        val title = when {
            running.isNotEmpty() -> R.string.exo_download_downloading
            downloads.any { it.state == Download.STATE_REMOVING } -> R.string.exo_download_removing
            // Any non-zero requirement mask gets the waiting-for-network title, whichever
            // requirement is unmet.
            notMetRequirements != 0 -> R.string.exo_download_paused_for_network
            else -> R.string.exo_download_paused
        }
        // The bar runs from 0 to 100 and shows the mean percentage. It is indeterminate only while
        // something runs and none of the running downloads knows its percentage. With nothing
        // running it sits at 0.
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(context.getString(title))
            .setContentIntent(contentIntent)
            .setStyle(message?.let { NotificationCompat.BigTextStyle().bigText(it) })
            .setProgress(100, if (percentages.isEmpty()) 0 else percentages.average().toInt(),
                running.isNotEmpty() && percentages.isEmpty())
            .setOngoing(true)
            .setShowWhen(false)
            .build()
    }

    /** The notification of a download that failed. */
    fun buildDownloadFailedNotification(
        context: Context, @DrawableRes smallIcon: Int, contentIntent: PendingIntent?, message: String?
    ): Notification =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(context.getString(R.string.exo_download_failed))
            .setContentIntent(contentIntent)
            .setStyle(message?.let { NotificationCompat.BigTextStyle().bigText(it) })
            .setShowWhen(false)
            .build()
}
