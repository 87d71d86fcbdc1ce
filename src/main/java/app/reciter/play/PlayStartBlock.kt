package app.reciter.play

import kotlinx.coroutines.launch

/**
 * Starts a recitation: queues the downloads the range still lacks and hands the ayat to the player.
 * A `() -> Unit`, so it can wait in the activity's onResultCallback for a permission answer.
 */
class PlayStartBlock(private val player: ReciterPlayer, private val range: IntRange) : () -> Unit {

    /**
     * invoke and run start the same job, so calling the block either way behaves alike.
     */
    override fun invoke() = run()

    fun run() {
        // The job lives in the activity's scope, so it ends when that scope is cancelled, not when
        // the sheet closes.
        player.activity.scope.launch {
            PlayerDownloadJob(range, player).run()
        }
    }
}
