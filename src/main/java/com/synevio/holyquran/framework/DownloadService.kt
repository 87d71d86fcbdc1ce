/*
 * onStartCommand decodes the edition and stop point from the intent, resets errorStream to "" and
 * loadingStream to the stop point, and launches download on the IO scope. download fetches each
 * juz after the stop point, stores its ayat, records the download state and publishes the juz
 * number. A subscription to non-empty errorStream values cancels the job. When the job completes,
 * isDownloading is cleared and the service stops for that start id.
 */
package com.synevio.holyquran.framework

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.model.DownloadingState
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Downloads a text edition juz by juz (1 to 30) into the database, resuming after the last juz
 * stored. Progress goes to Repository.loadingStream, failures to Repository.errorStream; a
 * message put on errorStream by someone else (cancel) stops the download.
 */
class DownloadService : Service() {

    @Inject
    lateinit var repository: Repository

    private val scope = CoroutineScope(Dispatchers.IO + Job())

    private var cancelSubscription: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        MushafApplication.appComponent.injectDownloadService(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val edition = Json.decodeFromString(Edition.serializer(), intent!!.getStringExtra(EDITION)!!)
        val stopPoint = intent.getIntExtra(STOP_POINT, 0)
        isDownloading = true
        // This must come before the subscription below. errorStream is a BehaviorSubject, so a
        // message left from an earlier run would reach the new subscriber at once and cancel the
        // new job.
        repository.errorStream.onNext("")
        repository.loadingStream.onNext(stopPoint)
        val job = scope.launch { download(edition, stopPoint) }
        // Only the newest start's job is watched; the subscription for an earlier job is dropped.
        cancelSubscription?.dispose()
        cancelSubscription = repository.errorStream.filter { it != "" }.subscribe { job.cancel() }
        job.invokeOnCompletion {
            isDownloading = false
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    private suspend fun download(edition: Edition, stopPoint: Int) {
        try {
            // A stop point of 12 fetches juz 13 to 30. A stop point of 30 gives the empty range
            // 31..30, so nothing is fetched and the job completes at once.
            for (juz in stopPoint + 1..30) {
                val answer = repository.quranCloudAPI.getJuz(juz, edition.identifier).await()
                repository.localRepository.addAyat(answer.data.ayahs, edition)
                // The juz is stored as the stop point, and completion is set only on juz 30, so a
                // restart from this state begins at the next juz.
                repository.localRepository.updateDownloadingState(DownloadingState(edition.identifier, juz == 30, juz))
                repository.loadingStream.onNext(juz)
            }
        } catch (e: Exception) {
            // A cancel makes await throw, and that is caught here too. The check keeps the cancel
            // message already on errorStream from being replaced by the failure text.
            if (repository.errorStream.value == "") {
                repository.errorStream.onNext(getString(R.string.download_failed))
            }
        }
    }

    override fun onDestroy() {
        cancelSubscription?.dispose()
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val EDITION = "edition"
        private const val STOP_POINT = "stop-point"

        /** True while a download runs; only one runs at a time. */
        @JvmField
        var isDownloading = false

        /** Downloads [edition] from the juz after [state]'s stop point (an edition already complete reports 30 at once). */
        fun startDownload(context: Context, edition: Edition, state: DownloadingState) {
            context.startService(
                Intent(context, DownloadService::class.java)
                    .putExtra(EDITION, Json.encodeToString(Edition.serializer(), edition))
                    .putExtra(STOP_POINT, if (state.isDownloadCompleted) 30 else state.stopPoint ?: 0)
            )
        }
    }
}
