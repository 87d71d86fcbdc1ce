/*
 * Keeps the bookmark image visible for 500 ms after its slide-in ends, then posts a
 * FadeOutRunnable on the view's own handler.
 */
package app.quran.reader.controls;

import android.os.Handler;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkAnimationRunnable implements Runnable {
    public final ImageView view;

    @Override
    public final void run() {
        Handler handler = this.view.getHandler();
        // A null handler makes this check throw instead of posting.
        Intrinsics.checkNotNullExpressionValue(handler, "handler");
        handler.postDelayed(new FadeOutRunnable(this.view), 500);
    }

    public BookmarkAnimationRunnable(ImageView view) {
        this.view = view;
    }
}
