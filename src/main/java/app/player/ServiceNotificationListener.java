package app.player;

import android.app.Notification;

import b.f.b.b.v2.n_2;

import com.synevio.holyquran.ui.audioPlayer.MediaPlayerService;

import k.r.c.j_2;

/**
 * Puts the service in the foreground when the player notification is posted and releases the
 * player when the notification is cancelled.
 */
public final class ServiceNotificationListener implements n_2.f_2 {

    public final MediaPlayerService service;

    public ServiceNotificationListener(MediaPlayerService service) {
        this.service = service;
    }

    /**
     * Cancelling the player notification ends playback, because the service releases the whole
     * player, not just the notification.
     */
    @Override
    public void a(int notificationId, boolean dismissedByUser) {
        service.releasePlayer();
    }

    @Override
    public void b(int notificationId, Notification notification, boolean ongoing) {
        j_2.e(notification, "notification");
        service.startForeground(notificationId, notification);
    }
}
