package app.player;

import android.graphics.drawable.Drawable;

import app.common.resources.ResourceUtils;
import app.util.AppUtils;

import com.synevio.holyquran.R;

import k.r.b.a;
import k.r.c.j_2;
import k.r.c.k_2;

public final class DefaultArtwork extends k_2 implements a {
    public static final DefaultArtwork instance = new DefaultArtwork();

    /**
     * Converts the round launcher icon to a bitmap for notification artwork, and fails immediately
     * if the drawable cannot be resolved.
     */
    @Override
    public Object b() {
        Drawable drawable = ResourceUtils.getDrawable(R.mipmap.ic_launcher_round, null, 2);
        j_2.c(drawable);
        return AppUtils.toBitmap(drawable, 0, 0, null, 7);
    }

    public DefaultArtwork() {
        super(0);
    }
}
