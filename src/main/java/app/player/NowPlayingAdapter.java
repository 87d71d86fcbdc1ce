package app.player;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import app.util.AppUtils;

import b.f.b.b.q1;
import b.f.b.b.v2.n_2;
import b.f.b.b.v2.o_2;

import com.synevio.holyquran.model.Media;
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity;

import java.util.List;

import k.r.c.j_2;

public final class NowPlayingAdapter implements n_2.d {

    public final List<Media> playList;
    public final k.d defaultArtwork;

    /**
     * Every track shows the same launcher-icon bitmap, and the callback is never used, so no
     * artwork is loaded asynchronously.
     */
    @Override
    public Bitmap a(q1 player, n_2.b_2 callback) {
        j_2.e(player, "player");
        j_2.e(callback, "callback");
        return (Bitmap) defaultArtwork.getValue();
    }

    @Override
    public CharSequence c(q1 player) {
        j_2.e(player, "player");
        // The player's current index is used directly on playList, so the list must match the
        // player's queue item for item, or get throws IndexOutOfBoundsException.
        int index = player.J();
        return playList.get(index).getSubtitle();
    }

    @Override
    public CharSequence e(q1 player) {
        j_2.e(player, "player");
        int index = player.J();
        return playList.get(index).getTitle();
    }

    public NowPlayingAdapter(List<Media> playList) {
        j_2.e(playList, "playList");
        this.playList = playList;
        // The bitmap is built lazily, on first use, and then reused for every later call.
        this.defaultArtwork = AppUtils.lazy(DefaultArtwork.instance);
    }

    /**
     * Tapping the notification opens ReadQuranActivity. Request code 0 with FLAG_UPDATE_CURRENT
     * means every call reuses one PendingIntent and replaces its extras, and FLAG_IMMUTABLE is
     * required when targeting Android 12 and later.
     */
    @Override
    public PendingIntent b(q1 player) {
        j_2.e(player, "player");
        Context appContext = MushafApplication.Companion.getAppContext();
        Intent intent = new Intent(appContext, ReadQuranActivity.class);
        return PendingIntent.getActivity(
                MushafApplication.Companion.getAppContext(),
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public CharSequence d(q1 player) {
        return o_2.a(this, player);
    }
}
