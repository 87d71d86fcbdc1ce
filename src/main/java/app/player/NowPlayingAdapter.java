/*
 * Supplies the player notification's text, artwork and tap action. The title and subtitle come
 * from the playlist entry at the player's current item index. The large icon is always the
 * launcher-icon bitmap, and a tap opens the Quran reading screen. The playlist must hold media in
 * the same order as the player's items, because the index is used directly.
 */
package app.player;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import app.util.AppUtils;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.synevio.holyquran.model.Media;
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class NowPlayingAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {

    public final List<Media> playList;
    /**
     * Built from DefaultArtwork on first use; after that, the same bitmap is returned on every
     * notification update.
     */
    public final Lazy defaultArtwork;

    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The bitmap is returned at once, so the callback for delivering an icon later is never
        // called.
        return (Bitmap) defaultArtwork.getValue();
    }

    @Override
    public CharSequence getCurrentContentText(Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        // An index past the end of playList throws. For example, if the player holds three items
        // but the list has two, item index 2 fails.
        int index = player.getCurrentMediaItemIndex();
        return playList.get(index).getSubtitle();
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        int index = player.getCurrentMediaItemIndex();
        return playList.get(index).getTitle();
    }

    public NowPlayingAdapter(List<Media> playList) {
        Intrinsics.checkNotNullParameter(playList, "playList");
        this.playList = playList;
        this.defaultArtwork = AppUtils.lazy(DefaultArtwork.instance);
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        Context appContext = MushafApplication.Companion.getAppContext();
        Intent intent = new Intent(appContext, ReadQuranActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one pending intent and
        // refresh it. The intent carries no extras, so the reading screen opens without a
        // position.
        return PendingIntent.getActivity(
                MushafApplication.Companion.getAppContext(),
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
