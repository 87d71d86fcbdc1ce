/*
 * Runs audio playback in a service built around a single ExoPlayer. onCreate builds the player,
 * and each start command attaches a media notification to it; the notification manager is created
 * on the first command. Clients bind through LocalBinder to reach the service directly, attach a
 * control view, and read the playing Media from the current item's tag. The static playlist feeds
 * the notification's description adapter, and the static currentMedia LiveData is cleared on
 * release. Teardown goes through releasePlayer, which playerReleased guards so each player is
 * released at most once.
 */
package com.synevio.holyquran.ui.audioPlayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.MutableLiveData;

import app.player.NowPlayingAdapter;
import app.player.ServiceNotificationListener;
import app.audio.download.RendererFactory;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Media;
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayerService extends Service {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so it is shared across service instances and outlives any one of them.
     */
    public static List<Media> playlist = new ArrayList<>();
    /**
     * Shared LiveData for observers of what is playing; this class only ever clears it, in
     * releasePlayer.
     */
    public static final MutableLiveData<Media> currentMedia = new MutableLiveData<>();
    public SimpleExoPlayer exoPlayer;
    public TrackSelector trackSelector;
    public PlayerNotificationManager notificationManager;
    public Player.Listener playerListener;
    /**
     * False after initPlayer and true after releasePlayer. It stops a second release when the
     * notification listener calls back during teardown.
     */
    public boolean playerReleased;
    public PlayerControlView playerControlView;
    /**
     * Cached copy of the player's flag; only updatePlayWhenReady refreshes it.
     */
    public boolean playWhenReady;
    public final LocalBinder binder = new LocalBinder();
    public final DefaultBandwidthMeter bandwidthMeter;

    /**
     * Every player access in this class goes through here, so any call made before initPlayer
     * fails with an exception naming audioPlayer.
     */
    public final SimpleExoPlayer getExoPlayer() {
        SimpleExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
            throw null;
        }
        return exoPlayer;
    }

    public final boolean updatePlayWhenReady() {
        // The assignment is also the return value, so one call both refreshes the cache and
        // reports it.
        return playWhenReady = getExoPlayer().getPlayWhenReady();
    }

    /**
     * The service's own Context is not attached yet in the constructor, so the bandwidth meter is
     * built from the application context.
     */
    public MediaPlayerService() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(MushafApplication.Companion.getAppContext()).build();
        Intrinsics.checkNotNullExpressionValue(bandwidthMeter, "Builder(MushafApplication.appContext).build()");
        this.bandwidthMeter = bandwidthMeter;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Returns null when nothing is loaded, when the item has no local configuration, or when its
     * tag is not a Media; otherwise returns the Media that was attached as the item's tag.
     */
    public final Media getCurrentMedia() {
        SimpleExoPlayer exoPlayer = getExoPlayer();

        MediaItem mediaItem = exoPlayer.getCurrentMediaItem();
        Object tag;
        if (mediaItem != null) {
            MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
            tag = localConfiguration != null ? localConfiguration.tag : null;
        } else {
            tag = null;
        }
        return tag instanceof Media ? (Media) tag : null;
    }


    /**
     * The binder hands out the service object itself, so it is usable only by clients in the same
     * process.
     */
    public final class LocalBinder extends Binder {
        public LocalBinder() {
            super();
            Intrinsics.checkNotNullParameter(MediaPlayerService.this, "this$0");
        }

        public final MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }


    public final void attachPlayerView(PlayerControlView playerView) {
        // A null view is ignored, and any view attached earlier stays attached.
        if (playerView != null) {
            this.playerControlView = playerView;
            playerView.setPlayer(getExoPlayer());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives this same binder instance.
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (this.exoPlayer == null)
            initPlayer();

    }

    /**
     * Assembles the player from RendererFactory, adaptive track selection, the default extractors
     * and data sources, and the shared bandwidth meter.
     */
    public final void initPlayer() {

        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();

        DefaultExtractorsFactory defaultExtractors = new DefaultExtractorsFactory();
        // The default data source reads local files, content URIs and http(s) URLs.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(
                dataSourceFactory, defaultExtractors
        );

        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        RendererFactory renderersFactory = new RendererFactory(applicationContext);

        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(this,
                renderersFactory,
                defaultTrackSelector,
                mediaSourceFactory,
                new DefaultLoadControl(),
                this.bandwidthMeter,
                new DefaultAnalyticsCollector(Clock.DEFAULT));
        // A builder can produce only one player.
        SimpleExoPlayer player = playerBuilder.build();
        Intrinsics.checkNotNullExpressionValue(player,
                "Builder(\n            this,\n            AudioOnlyRenderersFactory(applicationContext),\n            DefaultTrackSelector(this, adaptiveTrackSelectionFactory),\n            defaultMediaSourceFactory,\n            DefaultLoadControl(),\n            bandwidthMeter,\n            AnalyticsCollector(Clock.DEFAULT)\n\n        ).build()");
        this.exoPlayer = player;

        SimpleExoPlayer audioPlayer = getExoPlayer();
        // Foreground mode keeps the player's resources held even while it is idle, so they are
        // freed only when releasePlayer calls release.
        audioPlayer.setForegroundMode(true);
        // Resets the guard so this new player can be released later.
        playerReleased = false;
    }

    public final void releasePlayer() {
        // Detaching the notification below cancels it, and its listener calls this method again:
        // the player is released only once.
        if (this.playerReleased)
            return;
        SimpleExoPlayer player = getExoPlayer();
        player.release();
        this.playerReleased = true;
        PlayerNotificationManager manager = notificationManager;
        if (manager != null)
            manager.setPlayer(null);

        // Passing true also removes the notification tied to the foreground state.
        stopForeground(true);
        // setValue must run on the main thread; observers see null as "nothing playing".
        MediaPlayerService.currentMedia.setValue(null);
        SimpleExoPlayer audioPlayer = getExoPlayer();
        Player.Listener listener = playerListener;
        // playerListener is set only once a screen has played through the service. Both this
        // method and onUnbind remove the same listener.
        if (listener != null)
            audioPlayer.removeListener(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Builds the notification manager on the first start command and attaches it to the current
     * player on every one.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both objects are rebuilt on each start command, but only those from the first command
        // are used, because the manager is reused afterwards.
        NowPlayingAdapter descriptionAdapter = new NowPlayingAdapter(playlist);
        ServiceNotificationListener notificationListener = new ServiceNotificationListener(this);
        // Runs on each start command; creating a channel with an existing id does not add a second
        // channel.
        NotificationUtil.createNotificationChannel(this, "mushaf_playback_channel", R.string.playback_channel_name, R.string.playback_channel_description, NotificationUtil.IMPORTANCE_LOW);
        // The fixed notification id makes every update replace the same notification.
        PlayerNotificationManager notificationManager = this.notificationManager != null ? this.notificationManager : new PlayerNotificationManager.Builder(this,
                11678, "mushaf_playback_channel", descriptionAdapter).setNotificationListener(notificationListener)
                .setSmallIconResourceId(R.drawable.exo_notification_small_icon)
                .setPlayActionIconResourceId(R.drawable.exo_notification_play).setPauseActionIconResourceId(R.drawable.exo_notification_pause).setStopActionIconResourceId(R.drawable.exo_notification_stop)
                .setRewindActionIconResourceId(R.drawable.exo_notification_rewind).setFastForwardActionIconResourceId(R.drawable.exo_notification_fastforward)
                .setPreviousActionIconResourceId(R.drawable.exo_notification_previous).setNextActionIconResourceId(R.drawable.exo_notification_next).build();
        this.notificationManager = notificationManager;
        Intrinsics.checkNotNull(notificationManager);
        // Each setting invalidates only when the value actually changes, so repeated start commands
        // do not trigger redundant refreshes.
        notificationManager.setColor(Color.BLACK);
        notificationManager.setColorized(true);
        notificationManager.setUseChronometer(false);
        notificationManager.setUseStopAction(true);
        notificationManager.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationManager.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
        // Attaching on every start command makes the notification track the current player.
        notificationManager.setPlayer(getExoPlayer());
        // The system may restart the service after killing it.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        // Removing the listener stops player events from reaching a client that has unbound.
        if (playerListener != null) {
            SimpleExoPlayer audioPlayer = getExoPlayer();
            Player.Listener listener = playerListener;
            Intrinsics.checkNotNull(listener);
            audioPlayer.removeListener(listener);
        }
        // The service stops itself on unbind only when the player is idle; otherwise playback
        // continues after clients leave.
        if (getExoPlayer().getPlaybackState() == Player.STATE_IDLE)
            stopSelf();
        // Service.onUnbind returns false by default, so onRebind is not called when a client binds
        // again.
        return super.onUnbind(intent);
    }
}
