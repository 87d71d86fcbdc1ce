package com.synevio.holyquran.ui.audioPlayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.view.Surface;

import app.player.NowPlayingAdapter;
import app.player.ServiceNotificationListener;
import app.audio.download.RendererFactory;
import app.support.text.builder.StringUtils;

import b.f.b.b.c2;
import b.f.b.b.d2;
import b.f.b.b.e2;
import b.f.b.b.f1;
import b.f.b.b.h2.u0;
import b.f.b.b.n2.g_2;
import b.f.b.b.o1;
import b.f.b.b.q0;
import b.f.b.b.q1;
import b.f.b.b.r;
import b.f.b.b.s2.h0;
import b.f.b.b.s2.v;
import b.f.b.b.u2.d;
import b.f.b.b.u2.f_2;
import b.f.b.b.v0;
import b.f.b.b.v2.n_2;
import b.f.b.b.v2.p;
import b.f.b.b.w2.q;
import b.f.b.b.w2.s;
import b.f.b.b.x0;
import b.f.b.b.x2.g0;
import b.f.b.b.x2.i_2;
import b.f.b.b.x2.j0;
import b.f.b.b.x2.o_2;
import b.f.b.b.x2.w;
import b.f.b.b.y;
import b.f.b.b.y0;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Media;
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;

import g.q.u;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import k.r.c.j_2;

/**
 * Bound service that owns the audio player. playlist and currentMedia are static, so every
 * component in the process shares them.
 */
public final class MediaPlayerService extends Service {
    public static final Companion Companion = new Companion(null);
    public static List<Media> playlist = new ArrayList<>();
    public static final u<Media> currentMedia = new u<>();
    public c2 exoPlayer;
    public h0 trackSelector;
    public n_2 notificationManager;
    public q1.c playerListener;
    public boolean relinquishedUnexpectedly;
    public PlayerControlView playerControlView;
    public boolean playWhenReady;
    public final LocalBinder binder = new LocalBinder();
    public final q loadControl;

    /**
     * Throws if called before initPlayer has run. onCreate guarantees that for normal service use.
     */
    public final c2 getExoPlayer() {
        c2 exoPlayer = this.exoPlayer;
        if (exoPlayer == null) {
            j_2.l("audioPlayer");
            throw null;
        }
        return exoPlayer;
    }

    public final boolean updatePlayWhenReady() {
        return playWhenReady = getExoPlayer().p();
    }

    /**
     * The service's own Context is not attached yet in the constructor, so the load control is
     * built from the application context.
     */
    public MediaPlayerService() {
        q.b_2 builder = new q.b_2(MushafApplication.Companion.getAppContext());
        q loadControl = new q(builder.a_4, builder.b_4, builder.c, builder.d, builder.e, null);
        j_2.d(loadControl, "Builder(MushafApplication.appContext).build()");
        this.loadControl = loadControl;
    }

    public static final class Companion {

        public Companion(k.r.c.f_2 marker) {
        }
    }

    public final Media getCurrentMedia() {
        c2 exoPlayer = getExoPlayer();
        e2 eventTime = exoPlayer.F();

        // An empty timeline has no current item, so the result is null.
        f1 mediaItem = eventTime.q() ? null : eventTime.n(
                exoPlayer.J(), exoPlayer.a_4).g;
        Object object;
        if (mediaItem != null) {
            f1.g_2 playbackProperties = mediaItem.c;
            object = playbackProperties != null ? playbackProperties.h : null;
        } else {
            object = null;
        }
        // Returns null unless the current item's tag is a Media.
        return object instanceof Media ? (Media) object : null;
    }


    public final class LocalBinder extends Binder {
        public LocalBinder() {
            super();
            j_2.e(MediaPlayerService.this, "this$0");
        }
    }


    public final void attachPlayerView(PlayerControlView playerView) {
        if (playerView != null) {
            this.playerControlView = playerView;
            playerView.setPlayer(getExoPlayer());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The guard keeps a second onCreate from replacing a player that already exists.
        if (this.exoPlayer == null)
            initPlayer();

    }

    public final void initPlayer() {

        d.b_2 trackSelectionFactory = new d.b_2();

        g_2 defaultExtractors = new g_2();
        s bandwidthMeter = new s(this);
        v mediaSourceFactory = new v(
                bandwidthMeter, defaultExtractors
        );

        Context applicationContext = getApplicationContext();
        j_2.d(applicationContext, "applicationContext");
        RendererFactory renderersFactory = new RendererFactory(applicationContext);

        f_2 defaultTrackSelector = new f_2(this, trackSelectionFactory);
        c2.b_2 builderExo = new c2.b_2(this,
                renderersFactory,
                defaultTrackSelector,
                mediaSourceFactory,
                new q0(),
                this.loadControl,
                new u0(i_2.a));
        // The flag is set right after the check, so this builder can produce only one player.
        p.d(!builderExo.s);
        builderExo.s = true;
        c2 player = new c2(builderExo);
        j_2.d(player,
                "Builder(\n            this,\n            AudioOnlyRenderersFactory(applicationContext),\n            DefaultTrackSelector(this, adaptiveTrackSelectionFactory),\n            defaultMediaSourceFactory,\n            DefaultLoadControl(),\n            bandwidthMeter,\n            AnalyticsCollector(Clock.DEFAULT)\n\n        ).build()");
        this.exoPlayer = player;

        c2 audioPlayer = getExoPlayer();
        audioPlayer.a0();
        v0 playerImpl = audioPlayer.e;
        // The message is sent only the first time the flag flips, and it is skipped if the
        // internal thread is no longer alive.
        if (!playerImpl.A) {
            playerImpl.A = true;
            x0 playerInternal = playerImpl.h;
            synchronized (playerInternal) {
                if (!playerInternal.M && playerInternal.v.isAlive()) {
                    ((g0.b_2) playerInternal.u.c(13, 1, 0)).b();
                }
            }
        }
        relinquishedUnexpectedly = false;
    }

    public final void releasePlayer() {
        c2 player = getExoPlayer();
        player.a0();
        // Below API 21 the player keeps its own track reference, which must be released here.
        if (j0.a_4 < 21) {
            AudioTrack track = player.t;
            if (track != null) {
                track.release();
                player.t = null;
            }
        }

        player.n.a(false);
        d2 volumeManager = player.p_2;
        if (volumeManager.e != null) {
            try {
                volumeManager.a.unregisterReceiver(volumeManager.e);
            } catch (RuntimeException exception) {
                b.f.b.b.x2.q.c("StreamVolumeManager", "Error unregistering stream volume receiver", exception);
            }

            volumeManager.e = null;
        }

        player.q_2.d = false;
        player.q_2.a();
        player.r.d = false;
        player.r.a();
        player.o.c = null;
        player.o.a();

        v0 playerImpl = player.e;
        String hashCode = Integer.toHexString(System.identityHashCode(playerImpl));
        String deviceInfo = j0.e;
        HashSet<String> modules = y0.a;
        String modulesInfo;
        synchronized (y0.class) {
            modulesInfo = y0.b;
        }
        StringBuilder builder = StringUtils.startWithCapacity(
                StringUtils.addLength(modulesInfo, StringUtils.addLength(deviceInfo, StringUtils.addLength(hashCode, 36))),
                "Release ", hashCode, " [", "ExoPlayerLib/2.15.0");
        StringUtils.appendAll(builder, "] [", deviceInfo, "] [", modulesInfo);
        Log.i("ExoPlayerImpl", builder.append("]").toString());
        x0 playerInternal = playerImpl.h;
        boolean released;
        // The release runs under the internal lock. If the thread is already gone, it is treated
        // as released.
        synchronized (playerInternal) {
            if (!playerInternal.M && playerInternal.v.isAlive()) {
                playerInternal.u.d(7);
                playerInternal.o0(new y(playerInternal), playerInternal.I);
                released = playerInternal.M;
            } else {
                released = true;
            }
        }
        // If the internal release did not complete, listeners receive event 11 before they are
        // cleared.
        if (!released) {
            b.f.b.b.x2.p listeners = playerImpl.i;
            listeners.b(11, r.a);
            listeners.a();
        }
        playerImpl.i.c();
        playerImpl.f.i(null);
        u0 analyticsCollector = playerImpl.o;
        if (analyticsCollector != null) {
            playerImpl.q_2.b(analyticsCollector);
        }
        o1 playbackInfo = playerImpl.E.f(1);
        playerImpl.E = playbackInfo;
        o1 resetPlaybackInfo = playbackInfo.a(playbackInfo.c);
        playerImpl.E = resetPlaybackInfo;
        resetPlaybackInfo.r = resetPlaybackInfo.t;
        playerImpl.E.s = 0L;

        u0 collector = player.m;
        b.f.b.b.h2.v0.a eventTime = collector.V();
        // The event time is stored under 1036 before listeners are notified, and the collector is
        // then released on its own handler.
        collector.s_2.put(1036, eventTime);
        b.f.b.b.h2.v releaseEvent = new b.f.b.b.h2.v(eventTime);
        collector.s_2.put(1036, eventTime);
        b.f.b.b.x2.p collectorListeners = collector.t;
        collectorListeners.b(1036, releaseEvent);
        collectorListeners.a();
        o_2 handler = collector.v;
        p.f(handler);
        handler.j(new b.f.b.b.h2.s(collector));

        Surface surface = player.v;
        if (surface != null) {
            surface.release();
            player.v = null;
        }
        if (player.G) {
            Objects.requireNonNull(null);
            throw null;
        }
        player.D = Collections.emptyList();
        n_2 manager = notificationManager;
        if (manager != null)
            manager.d(null);

        // Passing true also removes the playback notification.
        stopForeground(true);
        this.relinquishedUnexpectedly = true;
        MediaPlayerService.currentMedia.j(null);
        c2 audioPlayer = getExoPlayer();
        q1.c listener = playerListener;
        // Assumes playerListener was set. Both this method and onUnbind remove the same listener.
        j_2.c(listener);
        audioPlayer.e.c0(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Rebuilds the notification manager on every start command and attaches it to the current
     * player.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NowPlayingAdapter descriptionAdapter = new NowPlayingAdapter(playlist);
        p.a(true);
        ServiceNotificationListener notificationListener = new ServiceNotificationListener(this);
        // The channel must exist before the notification manager posts to it.
        w.a(this, "mushaf_playback_channel", R.string.playback_channel_name, R.string.playback_channel_description, 2);
        n_2 notificationManager = new n_2(this,
                "mushaf_playback_channel", 11678, descriptionAdapter, notificationListener, null,
                R.drawable.exo_notification_small_icon,
                R.drawable.exo_notification_play, R.drawable.exo_notification_pause, R.drawable.exo_notification_stop,
                R.drawable.exo_notification_rewind, R.drawable.exo_notification_fastforward,
                R.drawable.exo_notification_previous, R.drawable.exo_notification_next, null, null);
        this.notificationManager = notificationManager;
        j_2.c(notificationManager);
        // Each setting calls b() only when the value actually changes, so repeated start commands
        // do not trigger redundant refreshes.
        if (notificationManager.E != -16777216) {
            notificationManager.E = -16777216;
            notificationManager.b();
        }
        if (!notificationManager.D) {
            notificationManager.D = true;
            notificationManager.b();
        }
        if (notificationManager.I) {
            notificationManager.I = false;
            notificationManager.b();
        }
        if (!notificationManager.B) {
            notificationManager.B = true;
            notificationManager.b();
        }
        if (notificationManager.C != 0) {
            notificationManager.C = 0;
            notificationManager.b();
        }
        if (notificationManager.G != 0) {
            notificationManager.G = 0;
            notificationManager.b();
        }
        notificationManager.d(getExoPlayer());
        // 1 is START_STICKY, so the system may restart the service after killing it.
        return 1;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        if (playerListener != null) {
            c2 audioPlayer = getExoPlayer();
            q1.c listener = playerListener;
            j_2.c(listener);
            audioPlayer.e.c0(listener);
        }
        // The service stops itself on unbind only when the player's state is 1; otherwise playback
        // continues after clients leave.
        if (getExoPlayer().s() == 1)
            stopSelf();
        return super.onUnbind(intent);
    }
}
