package app.search

import com.synevio.holyquran.ui.search.SearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/**
 * The block SearchActionListener runs: it starts the activity's search and returns its job.
 */
class SearchTask(private val activity: SearchActivity, completion: Continuation<Job>?) :
    suspend (CoroutineScope) -> Job {
    /**
     * The job comes from launchSearch, not from the scope passed in.
     */
    override suspend fun invoke(scope: CoroutineScope): Job = activity.launchSearch()
}
