package app.quran.reader.controls;

import android.widget.ImageView;

/**
 * Fades the bookmark icon to fully transparent over 450 ms.
 */
public final class FadeOutRunnable implements Runnable {
    public final ImageView view;

    @Override
    public final void run() {
        ImageView target = view;
        float endValue = 0.0F;
        int duration = 450;
        target.animate().alpha(endValue).setDuration((long) duration).start();
    }

    public FadeOutRunnable(ImageView view) {
        this.view = view;
    }
}
