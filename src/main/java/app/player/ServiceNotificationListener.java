package app.player;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import com.synevio.holyquran.ui.audioPlayer.MediaPlayerService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Puts the service in the foreground when the player notification is posted and releases the
 * player when the notification is cancelled.
 */
public final class ServiceNotificationListener implements PlayerNotificationManager.NotificationListener {

    public final MediaPlayerService service;

    public ServiceNotificationListener(MediaPlayerService service) {
        this.service = service;
    }

    /**
     * Cancelling the player notification ends playback, because the service releases the whole
     * player, not just the notification.
     */
    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        service.releasePlayer();
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        Intrinsics.checkNotNullParameter(notification, "notification");
        service.startForeground(notificationId, notification);
    }
}
