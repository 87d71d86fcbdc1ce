package app.reciter.play

import app.common.PopupFactory
import app.data.local.DownloadedUriRepository
import com.synevio.holyquran.R
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity

/**
 * One recitation picked in the reciter sheet: the ayat of the range, the reciter's edition and the
 * range's first and last aya (numbers in the surah). The activity keeps the latest one, which the
 * player bar's stop button ends.
 */
class ReciterPlayer(
    val ayats: List<Aya>,
    val activity: ReadQuranActivity,
    val localRepository: DownloadedUriRepository,
    val edition: Edition,
    val ayaFrom: Int,
    val ayaTo: Int
) {

    init {
        // Constructing a player makes it the activity's current one at once, replacing the
        // previous one.
        activity.reciterPlayer.value = this
    }

    /** Stops the recitation and hides the player bar; the caller then releases the player. */
    fun stop() {
        // The player bar is hidden only after the playback has stopped.
        activity.getMediaPlayerService().getExoPlayer().stop()
        PopupFactory.hide(activity.findViewById(R.id.playerBar))
    }
}
