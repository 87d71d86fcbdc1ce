/*
 * Starts playback of a surah range chosen in a reciter bottom sheet. It turns the sheet's playback
 * state into global aya numbers, loads those ayat off the main thread, and builds a ReciterPlayer
 * from them. The player is then handed to one of three start paths, and the sheet is told that
 * playback started.
 */
package app.reciter.play

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.text.ArabicNumerals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal class BottomSheetPlayJob(private val bottomSheet: ReciterBottomSheet) {
    suspend fun run() {
        val playbackState = bottomSheet.playbackState

        val startAya = playbackState.aya
        // Subtracting numberInSurah gives the global number just before the surah's first aya, so
        // offsets within the surah become global numbers; for example, aya 10 with numberInSurah 3
        // gives base 7, and rangeStart 1 to rangeEnd 5 maps to 8..12.
        val globalStartNumber = startAya.number - (startAya.numberInSurah)

        val ayat = withContext(Dispatchers.IO) {
            bottomSheet.repository.getAyatByRange(IntRange(
                globalStartNumber + playbackState.rangeStart,
                globalStartNumber + playbackState.rangeEnd))
        }

        // On an Arabic locale, swap the edition name for its mapped counterpart
        if (Locale.getDefault().language == "ar")
            // If no pair in editionNames has this name as its second element, the name stays the
            // same, but format is cleared on Arabic locales either way.
            bottomSheet.edition = bottomSheet.edition.copy(
                name = ArabicNumerals.editionNames.find {
                    it.second == bottomSheet.edition.name
                }?.first ?: bottomSheet.edition.name,
                format = "")

        val reciterPlayer = ReciterPlayer(
            ayat,
            bottomSheet.parentActivity,
            bottomSheet.repository.downloadedUriRepository,
            bottomSheet.edition,
            bottomSheet.playbackState.ayaFrom,
            bottomSheet.playbackState.ayaTo
        )

        // When the sheet asks for direct playback, the permission check and PlayStartBlock are
        // skipped, and play is called with false as its last argument.
        if (bottomSheet.playDirectly)
            reciterPlayer.activity.play(reciterPlayer.ayats, reciterPlayer.edition, reciterPlayer.ayaFrom, reciterPlayer.ayaTo, false)
        else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
            && ContextCompat.checkSelfPermission(reciterPlayer.activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // On API levels above 22, if write permission is missing, the start block is stored on
            // the activity to run later from its result callback, and permission is requested with
            // request code 101.
            reciterPlayer.activity.onResultCallback = PlayStartBlock(reciterPlayer, IntRange(globalStartNumber + playbackState.rangeStart, globalStartNumber + playbackState.rangeEnd))

            ActivityCompat.requestPermissions( reciterPlayer.activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                101
            )
        }
        else
            PlayStartBlock(reciterPlayer, IntRange(globalStartNumber + playbackState.rangeStart, globalStartNumber + playbackState.rangeEnd)).run()

        // This runs on every path, including when playback still waits on the permission result.
        bottomSheet.onPlayStarted()
    }
}
