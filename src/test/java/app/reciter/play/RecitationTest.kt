/*
 * Tests recitation from the reader. The reciter sheet fetches ayas through MediaDownloadService,
 * hands them to ExoPlayer in MediaPlayerService, and the player bar pauses, plays and stops it. A
 * player service started with no client must also be destroyed without error. Robolectric runs no
 * service by itself, so openReader builds MediaPlayerService and registers its binder for the
 * reader's bind, and runStartedServices feeds every recorded start to the matching controller. The
 * download service is built once per test, shared by every request in it, and destroyed after the
 * test.
 */
package app.reciter.play

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.Spinner
import app.audio.download.PlayerDependencies
import app.data.local.DownloadedUriRepository
import app.quran.QuranViewModel
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.synevio.holyquran.R
import com.synevio.holyquran.model.Media
import com.synevio.holyquran.ui.audioPlayer.MediaDownloadService
import com.synevio.holyquran.ui.audioPlayer.MediaPlayerService
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.ApiStandInRule
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecitationTest {

    @get:Rule
    val api = ApiStandInRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper (and with [clock] the device clock, which the player plays on) until [done]. */
    private fun idleUntil(what: String, clock: Boolean = false, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (clock) 20 else 0))
        }
    }

    /** The reader at page 1, with MediaPlayerService there to bind as the system would run it. */
    private fun openReader(): Pair<ReadQuranActivity, ServiceController<MediaPlayerService>> {
        // Registering the created service's binder makes the reader's bindService receive this
        // instance.
        val service = Robolectric.buildService(MediaPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaPlayerService::class.java), service.get().onBind(null))
        val intent = Intent(app, ReadQuranActivity::class.java).putExtra("start-at-page", 1)
        val reader = Robolectric.buildActivity(ReadQuranActivity::class.java, intent).setup().get()
        // The sheet is opened with QuranViewModel.ayat[0], so the shared ayat list must be loaded
        // first.
        idleUntil("the mushaf") { QuranViewModel.ayat.isNotEmpty() }
        return reader to service
    }

    /** In the reciter sheet for Al-Fatiha 1 (as the aya popup or player bar opens it): Alafasy, ayas 1..3, play. */
    private fun playAyas1To3(reader: ReadQuranActivity, playDirectly: Boolean) {
        ReciterBottomSheet.show(reader.supportFragmentManager, QuranViewModel.ayat[0], playDirectly)
        val sheet = { reader.supportFragmentManager.fragments.filterIsInstance<ReciterBottomSheet>().singleOrNull() }
        idleUntil("the reciters") { sheet()?.view?.findViewById<Spinner>(R.id.reciter_spinner)?.adapter != null }
        val view = sheet()!!.requireView()
        val reciters = view.findViewById<Spinner>(R.id.reciter_spinner)!!
        // Picks the reciter by its Arabic display name; first() throws if the list lacks it.
        reciters.setSelection((0 until reciters.count).first { reciters.getItemAtPosition(it) == "مشاري العفاسي" })
        view.findViewById<Spinner>(R.id.aya_from_spinner)!!.setSelection(0)
        // Spinner positions 0 and 2 are ayas 1 and 3, so three ayas are played.
        view.findViewById<Spinner>(R.id.aya_to_spinner)!!.setSelection(2)
        view.findViewById<Button>(R.id.play_recitation)!!.performClick()
    }

    /** Answers the sheet's storage permission request as Android 10+ does (never granted). */
    private fun refuseStoragePermission(reader: ReadQuranActivity) {
        // The earlier request is kept so the wait notices a new one, compared by identity.
        val before = shadowOf(reader).lastRequestedPermission
        idleUntil("the permission request") { shadowOf(reader).lastRequestedPermission.let { it != null && it !== before } }
        // The sheet asks with request code 101.
        assertEquals(101, shadowOf(reader).lastRequestedPermission.requestCode)
        reader.onRequestPermissionsResult(101, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            intArrayOf(PackageManager.PERMISSION_DENIED))
    }

    /**
     * Kept across runStartedServices calls so every download request in a test reaches one service
     * instance.
     */
    private var downloads: ServiceController<MediaDownloadService>? = null

    /** Starts the services the app asked for, as the system does; returns the download requests. */
    private fun runStartedServices(player: ServiceController<MediaPlayerService>): Int {
        var requests = 0
        while (true) {
            // nextStartedService removes each recorded start, so the loop ends once all are
            // handled and returns the count of download requests.
            val intent = shadowOf(app).nextStartedService ?: return requests
            if (intent.component!!.className != MediaDownloadService::class.java.name)
                player.withIntent(intent).startCommand(0, 1)
            else (downloads ?: Robolectric.buildService(MediaDownloadService::class.java).create().also { downloads = it })
                .withIntent(intent).startCommand(0, ++requests)
        }
    }

    @After
    fun stopDownloadService() {
        // Destroys the download service the test built, if any.
        downloads?.destroy()
    }

    /**
     * Reads the stored records for the reciter on the IO dispatcher.
     */
    private fun offlineUris() = runBlocking(Dispatchers.IO) { DownloadedUriRepository().getOfflineUris("ar.alafasy") }

    @Test
    fun sheetDownloadsEachAyaOnceAndHandsThemToThePlayer() {
        // an online device: the download manager waits for a validated network
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are set on the active network so it counts as online and validated.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val (reader, service) = openReader()
        val player = service.get()

        playAyas1To3(reader, playDirectly = false)
        refuseStoragePermission(reader)
        // The player holds all three items before any download service has run.
        idleUntil("the player") { player.exoPlayer.mediaItemCount == 3 }
        // One download request per aya.
        assertEquals(3, runStartedServices(service))
        // The records are written in the background, so the test waits for all three.
        idleUntil("the records") { offlineUris().size == 3 }

        // Each aya's link is the server's audio URL, the reciter identifier and "N.mp3".
        val links = (1..3).map { "${api.server.audioUrl}ar.alafasy/$it.mp3" }
        assertEquals(listOf(1, 2, 3), offlineUris().map { it.ayaNumber }.sorted())
        assertEquals(links.toSet(), offlineUris().map { it.link }.toSet())
        // The download cache holds exactly those links as its keys.
        assertEquals(links.toSet(), (PlayerDependencies.downloadCache.value as Cache).keys)
        // The player's items follow the aya order 1, 2, 3.
        assertEquals(links, (0..2).map { player.exoPlayer.getMediaItemAt(it).localConfiguration!!.uri.toString() })
        assertTrue(player.exoPlayer.getMediaItemAt(0).localConfiguration!!.tag is Media)
        // The sheet starts playback.
        assertTrue(player.exoPlayer.playWhenReady)

        // the same range again: nothing is fetched again
        playAyas1To3(reader, playDirectly = false)
        refuseStoragePermission(reader)
        // The second play of the same range must still start a service before the count is read.
        idleUntil("the player's start") { shadowOf(app).peekNextStartedService() != null }
        // Every aya is already recorded, so no download request is made and the player keeps its
        // three items.
        assertEquals(0, runStartedServices(service))
        assertEquals(3, player.exoPlayer.mediaItemCount)
        assertEquals(3, offlineUris().size)
    }

    @Test
    fun playerServiceStartedWithoutAClientIsDestroyedCleanly() {
        // as the system restarts the sticky service and stops it again, with no screen bound
        Robolectric.buildService(MediaPlayerService::class.java).create().startCommand(0, 1).destroy()
    }

    @Test
    fun playerBarPausesPlaysAndStopsTheRecitation() {
        val (reader, service) = openReader()
        val player = service.get()
        // Clears the log so the release count below sees only this test's messages.
        ShadowLog.clear()
        // With playDirectly true this test answers no permission request.
        playAyas1To3(reader, playDirectly = true)
        idleUntil("the player") { player.exoPlayer.mediaItemCount == 3 }
        runStartedServices(service)
        val bar = reader.findViewById<View>(R.id.playerBar)!!
        val playPause = reader.findViewById<FloatingActionButton>(R.id.playPauseButton)!!
        assertEquals(View.VISIBLE, bar.visibility)
        // Waits until the player runs in the foreground with notification id 11678.
        idleUntil("the notification") { shadowOf(player).lastForegroundNotificationId == 11678 }
        // playback runs as far as Robolectric allows: without an MP3 decoder no audio is rendered, but
        // the player goes through the ayas on the device clock
        idleUntil("the next aya", clock = true) { player.exoPlayer.currentMediaItemIndex > 0 }
        // currentMediaItemIndex counts from 0, so index 1 is aya 2, and the title is the surah
        // name followed by that aya number.
        val aya = player.exoPlayer.currentMediaItemIndex + 1
        assertEquals("${QuranViewModel.ayat[0].surah!!.name} $aya", MediaPlayerService.currentMedia.value!!.title)

        // Each tap toggles playWhenReady and switches the button between the play and pause icons.
        playPause.performClick()
        assertFalse(player.exoPlayer.playWhenReady)
        assertEquals(R.drawable.ic_play, shadowOf(playPause.drawable).createdFromResId)
        playPause.performClick()
        assertTrue(player.exoPlayer.playWhenReady)
        assertEquals(R.drawable.ic_pause, shadowOf(playPause.drawable).createdFromResId)

        reader.findViewById<View>(R.id.stopPlayer)!!.performClick()
        // Stop releases the player, hides the bar, ends the foreground state and clears
        // currentMedia.
        idleUntil("the release") { player.playerReleased }
        assertEquals(View.GONE, bar.visibility)
        assertTrue(shadowOf(player).isForegroundStopped)
        assertNull(MediaPlayerService.currentMedia.value)
        // The player is released exactly once.
        assertEquals(1, ShadowLog.getLogsForTag("ExoPlayerImpl").count { it.msg.startsWith("Release") })
    }
}
