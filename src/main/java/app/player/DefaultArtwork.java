/*
 * Renders the round launcher icon into a bitmap at the drawable's own intrinsic width and height,
 * for use as fallback artwork. NowPlayingAdapter wraps the shared stateless instance in a lazy
 * value, so each adapter builds the bitmap once.
 */
package app.player;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

import app.ui.ResourceUtils;

import com.synevio.holyquran.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultArtwork extends Lambda implements Function0 {
    public static final DefaultArtwork instance = new DefaultArtwork();

    @Override
    public Object invoke() {
        Drawable drawable = ResourceUtils.getDrawable(R.mipmap.ic_launcher_round, null, 2);
        // Throws if the resource lookup yields no drawable, rather than producing a null bitmap.
        Intrinsics.checkNotNull(drawable);
        return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
    }

    public DefaultArtwork() {
        super(0);
    }
}
