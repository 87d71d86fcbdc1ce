package app.database.dao

import com.synevio.holyquran.model.DownloadedUri

/**
 * The DAO over downloaded_uris; rows are handled through DownloadedUriDaoImpl.
 */
interface DownloadedUriDao {

    /**
     * Unlike getOfflineUris, this suspends, so it is called from a coroutine.
     */
    suspend fun insert(downloadedUri: DownloadedUri)

    /** Blocking: callers run it off the main thread. */
    fun getOfflineUris(editionId: String): List<DownloadedUri>
}
