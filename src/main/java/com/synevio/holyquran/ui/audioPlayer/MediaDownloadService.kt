/*
 * Runs an ExoPlayer download service that mirrors the download list into the shared
 * downloadsLiveData. Each time the foreground notification is rebuilt, the full list is copied
 * into activeDownloads and posted. Between onCreate and onDestroy, a listener on the download
 * manager replaces single entries as their state changes. On completion it saves the request data
 * to the downloaded-uri table on an IO coroutine, and on failure it posts a notification. Both
 * paths decode the request's data bytes as a JSON DownloadedUri.
 */
package com.synevio.holyquran.ui.audioPlayer

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.audio.download.PlayerDependencies
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import app.audio.download.DownloadNotificationHelper
import com.google.android.exoplayer2.util.Util
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.model.DownloadedUri
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Maintains the state of all downloads. */
class MediaDownloadService :  DownloadService(
  2, DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, "xplayer_download_channel", R.string.exo_download_notification_channel_name,0) {

  @Inject
  lateinit var repository: Repository

  /**
   * Holds the downloads given to the latest foreground notification; the listener only replaces
   * entries here and never adds or removes any.
   */
  private val activeDownloads =ArrayList<Download>()
  private val notificationHelper by lazy{DownloadNotificationHelper(this, "xplayer_download_channel")}

  init {
    MushafApplication.component.injectMediaDownloadService(this)

  }

  /** Stores completed downloads and shows a notification for failed ones. */
  inner class TerminalStateNotificationHelper(
    private val context: Context,
    private var nextNotificationId: Int
  ) : DownloadManager.Listener {

    override fun onDownloadChanged(
      downloadManager: DownloadManager,
      download: Download,
      finalException: Exception?
    ) {
      // Parsed on every state change, so each request's data must be UTF-8 JSON for a
      // DownloadedUri.
      val response = DownloadedUri.fromJson(toUtf8String(download.request.data))
      val notification = when(download.state){
        Download.STATE_COMPLETED->{
        updateActiveDownload(download)
          scope.launch { repository.downloadedUriRepository.downloadedUriDao.insert(response)}
        // A null notification makes the code below cancel rather than notify.
        null}
        Download.STATE_FAILED->{
        updateActiveDownload(download)
          notificationHelper.buildDownloadFailedNotification(this@MediaDownloadService, R.drawable.ic_error_outline, null, getString(R.string.exo_download_failed)+response.title+"/"+response.ayaNumber)}
        else-> {
        updateActiveDownload(download)
          // Non-terminal states update the list but return before a notification id is used.
          return}
      }
      // Each completed or failed change takes a fresh id, for example 3 then 4, so failure
      // notifications never replace one another.
      val notificationId=  nextNotificationId++
      val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      if(notification != null)
        notificationManager.notify(notificationId, notification)
      else notificationManager.cancel(notificationId)
    }

    private fun updateActiveDownload(download: Download) {
      // Matches by request id; a download missing from the last foreground list is left out and
      // nothing is posted.
      val indexToReplace = activeDownloads.indexOfFirst { it.request.id == download.request.id }

      if (indexToReplace != -1) {
        activeDownloads[indexToReplace] = download
        downloadsLiveData.postValue(activeDownloads)
      }
    }
  }

  // Failure notification ids count up from 3, past the foreground notification's id 2.
  private val terminalStateListener = TerminalStateNotificationHelper(this, 3)

  override fun getDownloadManager(): DownloadManager = PlayerDependencies.downloadManager

  /**
   * Null means no scheduler is used to restart the service when requirements change.
   */
  override fun getScheduler(): Scheduler? = null

  override fun getForegroundNotification(
    downloads: List<Download>,
    notMetRequirements: Int
  ): Notification {
    val downloadCount = downloads.size
    // A single download shows its request id; three downloads show "3 " followed by the
    // downloads_available text.
    val message = if(downloadCount==1) downloads[0].request.id else "$downloadCount "+getString(R.string.downloads_available)
    activeDownloads.clear()
    activeDownloads.addAll(downloads)
    downloadsLiveData.postValue(activeDownloads)
    return notificationHelper.buildProgressNotification(
      this,
      R.drawable.ic_download,
      null,
      message,
      downloads,
      notMetRequirements)

  }
  private val job = Job()
  private val scope = CoroutineScope(Dispatchers.IO + job)

  override fun onCreate() {
    super.onCreate()
    // The manager outlives this service, so each instance listens only while it exists.
    downloadManager.addListener(terminalStateListener)
  }

  override fun onDestroy() {
    super.onDestroy()
    downloadManager.removeListener(terminalStateListener)
    job.cancel()
  }

  companion object {
    /**
     * Kept in the companion object, so observers keep the last posted list after the service is
     * destroyed.
     */
    val downloadsLiveData = MutableLiveData<List<Download>>()

    fun toUtf8String(data: ByteArray): String = Util.fromUtf8Bytes(data)
  }

}
