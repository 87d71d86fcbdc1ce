/*
 * Shows the mushaf one page per pager item and plays recitations through a bound
 * MediaPlayerService. On creation it builds the view model. When the main mushaf first arrives
 * non-empty, it creates the pages once, jumps to the start item, records it, and optionally
 * scrolls to an aya. play builds a playlist of Media tags and media items, then runs either at
 * once on the bound service or after the binding completes. The page position is saved 0-based in
 * "Last-Page-Viewed" and read back with one added; onDestroy releases the scope and the binding.
 */
package com.synevio.holyquran.ui.quran.read

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.quran.QuranViewModel
import app.quran.read.page.actions.QuranActions
import app.quran.reader.controls.BookmarkObserver
import app.quran.reader.controls.GoToAyaJob
import app.quran.reader.controls.PageChangeListener
import app.quran.reader.controls.PagesAdapter
import app.audio.download.PlayerDependencies
import app.common.PopupFactory
import app.language.AudioUrls
import app.quran.reader.controls.PlayerControlsClickListener
import app.reciter.play.ReciterPlayer
import app.ui.base.BaseActivity
import app.util.obtainViewModel
import app.viewmodel.ViewModelFactory
import com.synevio.holyquran.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.model.Media
import com.synevio.holyquran.ui.audioPlayer.MediaPlayerService
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The mushaf reader: one ViewPager2 item per page (page N is item N-1). It opens at the extras
 * "start-at-page" (1-based, else the last page viewed), "start-at-surah" (-1 = by page alone) and
 * "start-at-aya" (an [Aya] encoded with [Aya.serializer]).
 */
class ReadQuranActivity : BaseActivity() {

    /**
     * Set by the injection in init, so it is ready when onCreate reaches obtainViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Both are assigned in onCreate; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var quranViewModel: QuranViewModel
    lateinit var quranActions: QuranActions

    private val job = Job()
    /**
     * Runs on the main thread; cancelling job in onDestroy stops every coroutine launched here,
     * including a pending GoToAyaJob.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    init {
        // Runs at construction, before onCreate, so the injected fields exist before any lifecycle
        // callback.
        MushafApplication.appComponent.injectReadQuran(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_quran)
        updateImmersive(true)
        quranViewModel = obtainViewModel(this, QuranViewModel::class.java, viewModelFactory)
        quranActions = QuranActions(this)
        quranViewModel.bookmarkedEvent.observe(this, BookmarkObserver<Boolean>(this))

        val viewPager = findViewById<ViewPager2>(R.id.quranViewpager)
        // The orientation is read once, on creation, and is set before the adapter exists.
        if (preferences.getBoolean("VerticalQuran", false))
            viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        quranViewModel.getMainMushaf().observe(this) { ayat ->
            // getMainMushaf posts the cache again on every call; the pages are built once.
            if (viewPager.adapter != null || ayat.isEmpty()) return@observe
            // The saved value is 0-based, hence the added one. With no extra and 9 saved,
            // startPage is 10 and the pager opens item 9; with nothing saved, it opens page 1,
            // which is item 0.
            val startPage = intent.getIntExtra("start-at-page", preferences.getInt("Last-Page-Viewed", 0) + 1)
            // The start-at-surah default of -1 is passed through unchanged.
            viewPager.adapter = PagesAdapter(ayat, this, startPage - 1, intent.getIntExtra("start-at-surah", -1))
            // The listener gets a shared mutable index that starts at the opening item.
            viewPager.registerOnPageChangeCallback(PageChangeListener(Ref.IntRef().apply { element = startPage - 1 }, this))
            // Passing false jumps straight to the item instead of animating through every page in
            // between.
            viewPager.setCurrentItem(startPage - 1, false)
            // Saves the opening item at once, so the resume position is right even if the reader
            // never swipes.
            refreshPageInfo()
            intent.getStringExtra("start-at-aya")?.let {
                // Malformed JSON in the extra makes decodeFromString throw here.
                val aya = Json.decodeFromString(Aya.serializer(), it)
                scope.launch { GoToAyaJob(aya, this@ReadQuranActivity).goToAya() }
            }
        }

        // A single listener instance serves all three player buttons.
        val playerControls = PlayerControlsClickListener(this)
        for (id in intArrayOf(R.id.playPauseButton, R.id.playerSettings, R.id.stopPlayer))
            findViewById<View>(id).setOnClickListener(playerControls)
    }

    /** The latest recitation picked in the reciter sheet; the player bar's stop button ends it. */
    @JvmField
    val reciterPlayer = MutableLiveData<ReciterPlayer>()

    /**
     * Stays null until the connection completes; onPlayerBound holds at most one start waiting for
     * it.
     */
    private var mediaPlayerService: MediaPlayerService? = null
    private var onPlayerBound: ((MediaPlayerService) -> Unit)? = null
    private val playerConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
            // Runs the waiting start once, then clears it so a later reconnection does not replay
            // it.
            val service = (binder as MediaPlayerService.LocalBinder).service
            mediaPlayerService = service
            onPlayerBound?.invoke(service)
            onPlayerBound = null
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // After a disconnect, getMediaPlayerService throws until the service connects again.
            mediaPlayerService = null
        }
    }

    /**
     * Callers must use this only while the service is connected; otherwise the non-null assertion
     * throws.
     */
    fun getMediaPlayerService(): MediaPlayerService = mediaPlayerService!!

    /**
     * Plays [ayats] recited by [edition] through MediaPlayerService and shows the player bar. With
     * [fromDownloads] the audio is read from the download cache (what is not downloaded yet is
     * streamed); otherwise it is streamed.
     */
    fun play(ayats: List<Aya>, edition: Edition, ayaFrom: Int, ayaTo: Int, fromDownloads: Boolean) {
        // Example: for an aya with no surah, surah_number 2 and numberInSurah 255, played by an
        // edition named X with ayaFrom 250 and ayaTo 260, the title is "2 255" and the subtitle "X
        // (250-260)".
        val playlist = ayats.map { Media("${it.surah?.name ?: it.surah_number} ${it.numberInSurah}", "${edition.name} ($ayaFrom-$ayaTo)") }
        // Each item's tag is the Media at the same index, so tags and the service playlist stay in
        // step. The URI is built from the aya's number in the mushaf and the edition identifier.
        val items = ayats.mapIndexed { index, aya ->
            MediaItem.Builder().setUri(AudioUrls.audioUrl(aya.number, edition.identifier)).setTag(playlist[index]).build()
        }
        // Used either at once or after binding. It revives a released player, replaces the shared
        // playlist, and swaps the old listener for a new one, so repeated plays never stack
        // listeners.
        val start = { service: MediaPlayerService ->
            if (service.playerReleased) service.initPlayer()
            val player = service.getExoPlayer()
            MediaPlayerService.playlist.clear()
            MediaPlayerService.playlist.addAll(playlist)
            service.playerListener?.let { player.removeListener(it) }
            service.playerListener = object : Player.Listener {
                // Publishes the service's current media on each transition, so observers of
                // currentMedia follow the playlist.
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    MediaPlayerService.currentMedia.value = service.getCurrentMedia()
                }
            }.also { player.addListener(it) }
            if (fromDownloads) {
                // Reads from the download cache and fetches what is missing through the default
                // upstream. With no write sink, streamed audio is never stored in the cache.
                val cacheSource = CacheDataSource.Factory().setCache(PlayerDependencies.downloadCache.value as Cache)
                    .setUpstreamDataSourceFactory(DefaultDataSource.Factory(this)).setCacheWriteDataSinkFactory(null)
                player.setMediaSources(items.map { ProgressiveMediaSource.Factory(cacheSource).createMediaSource(it) })
            } else player.setMediaItems(items)
            player.prepare()
            player.playWhenReady = true
            service.playWhenReady = true
            // The start command posts the playback notification.
            startService(Intent(this, MediaPlayerService::class.java))
            findViewById<FloatingActionButton>(R.id.playPauseButton).setImageResource(R.drawable.ic_pause)
            PopupFactory.show(findViewById(R.id.playerBar))
        }
        // If play is called again before the connection completes, the stored start is replaced,
        // so only the latest recitation begins.
        mediaPlayerService?.let(start) ?: run {
            onPlayerBound = start
            bindService(Intent(this, MediaPlayerService::class.java), playerConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The recitation waiting for the storage permission (request 101) starts whatever the
        // answer: the downloads go to the app's own external files, which need no permission, and
        // from Android 10 on the permission is never granted.
        if (requestCode == 101) {
            // The waiting action runs once and is cleared, so a repeated result does not start it
            // twice.
            onResultCallback?.invoke()
            onResultCallback = null
        }
    }

    /** The list of ViewPager2 item [position], when that page is laid out. */
    fun getRecyclerView(position: Int): RecyclerView? {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child. The lookup
        // returns null when that item is not laid out, or when its holder is not a PageViewHolder.
        val pages = findViewById<ViewPager2>(R.id.quranViewpager).getChildAt(0) as RecyclerView
        return (pages.findViewHolderForAdapterPosition(position) as? PagesAdapter.PageViewHolder)?.recyclerView
    }

    /**
     * The argument is passed unchanged, so it is a 0-based item index, not a 1-based page number.
     */
    fun getPageRecyclerView(page: Int): RecyclerView? = getRecyclerView(page)

    /** Remembers the page shown (0-based) for "resume" and the last-page shortcut. */
    fun refreshPageInfo() {
        preferences.putInt("Last-Page-Viewed", findViewById<ViewPager2>(R.id.quranViewpager).currentItem)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds only when a bind was made, either connected or still pending, since unbinding an
        // unbound connection throws IllegalArgumentException.
        if (mediaPlayerService != null || onPlayerBound != null) unbindService(playerConnection)
        job.cancel()
    }

    companion object {
        /**
         * The bundle carries the start-at extras the reader reads in onCreate.
         */
        fun start(context: Context, bundle: Bundle) {
            context.startActivity(Intent(context, ReadQuranActivity::class.java).putExtras(bundle))
        }
    }
}
